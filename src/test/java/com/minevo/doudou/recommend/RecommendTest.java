/*
 * Drives the recommend-card screens under Robolectric against the stub server, which seeds users,
 * rooms and cards and records each use. The first test opens the card list, checks a card's dates
 * and term, uses it and sees the slots left for the hour fall from 3 to 2. The second fills 21
 * slots so the in-use list needs a second page, makes that page fail by signing in elsewhere, then
 * checks that the next try still brings it.
 */
package com.minevo.doudou.recommend;

import static com.minevo.doudou.StandIn.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.decoration.DecorationTest;
import com.minevo.doudou.ui.income.IncomeTest;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.model.AvRoomModel;
import com.minevo.xchat_android_core.user.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J58: recommend cards. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {

    @Test
    public void aCardFromMyListIsUsedOnMyRoomAndTakesASlotOfThatHour() {
        StandIn.login("13911158001", "secret1");
        long uid = StubServer.store().userByPhone("13911158001").getUid();
        RoomInfo info = new RoomInfo();
        info.title = "推荐测试房";
        StandIn.done(AvRoomModel.get().openRoom(uid, 3, info));
        StandIn.done(UserModel.get().getUserInfo(uid, true));
        // Two cards, so the list has a row to open and one card is still left after the use.
        StubServer.store().giveRecommendCards(uid, 2);

        MyRecommendActivity mine = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        StandIn.await(() -> row(list, 0) != null);
        // The list must fill the pager, not shrink to its rows.
        assertEquals("the cards take the whole page", mine.findViewById(R.id.viewpager).getHeight(), list.getHeight());
        // the card is valid from the day it was given, for 30 days
        String today = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date());
        assertTrue(StandIn.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("|" + today + " - "));
        assertTrue(StandIn.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("|30天|"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The row starts the use screen for a result, so the intent is taken from the
        // started-for-result record; it is reused below to open the screen again.
        Intent next = shadowOf(mine).getNextStartedActivityForResult().intent;
        UseRecommendCardActivity use = Robolectric.buildActivity(UseRecommendCardActivity.class, next).setup().get();
        TextView hint = use.findViewById(R.id.tv_hint);
        // The hint's number is the slots still free in the chosen hour: 3 before any use.
        StandIn.await(() -> hint.getText().toString().contains("3"));
        use.findViewById(R.id.stv_commit).performClick();
        StandIn.await(use::isFinishing);
        assertEquals("使用推荐卡成功!", ShadowToast.getTextOfLatestToast());

        // A fresh screen for the same card and hour shows the slot the use took, so 3 becomes 2.
        UseRecommendCardActivity again = Robolectric.buildActivity(UseRecommendCardActivity.class, next).setup().get();
        TextView left = again.findViewById(R.id.tv_hint);
        StandIn.await(() -> left.getText().toString().contains("2"));
    }

    /** A next page that fails is the one the next try brings, not the page after it. */
    @Test
    public void aFailedNextPageComesOnTheNextTry() throws Exception {
        StandIn.login("13911158002", "secret2");
        long uid = StubServer.store().userByPhone("13911158002").getUid();
        RoomInfo info = new RoomInfo();
        info.title = "推荐翻页房";
        StandIn.done(AvRoomModel.get().openRoom(uid, 3, info));
        StubServer.store().giveRecommendCards(uid, 21);
        long now = System.currentTimeMillis();
        // Start of the hour 240 hours (ten days) after the current one: at 10:25 the hour index is
        // floored, then 240 is added, giving 10:00 ten days on.
        long later = (now / 3600_000L + 240) * 3600_000L;
        // three slots an hour: 21 cards in use over seven hours ten days on, one page and one more card
        for (int i = 0; i < 21; i++) {
            // Each card is valid from now for 30 days; i / 3 puts cards 0 to 2 in the first hour
            // and 18 to 20 in the seventh, filling three slots an hour.
            StandIn.done(com.minevo.xchat_android_core.recommend.RecommendModel.get()
                    .applyRecommend(now, now + 30L * 24 * 3600_000L, later + i / 3 * 3600_000L));
        }

        MyRecommendActivity mine = Robolectric.buildActivity(MyRecommendActivity.class, new Intent().putExtra("index", 1)).setup().get();
        RecyclerView list = null;
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            // The in-use list is the fragment whose type is 2, not the one shown first.
            if (f instanceof RecommendListFragment && ((RecommendListFragment) f).type == 2) list = f.getView().findViewById(R.id.recycler_view);
        }
        // An effectively final copy, since the lambdas below cannot capture the reassigned list.
        RecyclerView inUse = list;
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) inUse.getAdapter();
        StandIn.await(() -> adapter.getData().size() == 20);
        // signed in on another phone meanwhile: this one's next call is refused
        com.minevo.doudou.avroom.RoomTest.callAs(uid, "oauth/token", "username=13911158002&password=secret2");
        inUse.scrollToPosition(19);
        // The failed load has finished, so the list keeps only the first 20 rows.
        StandIn.await(() -> row(inUse, 19) != null && !adapter.isLoading());
        assertEquals(20, adapter.getData().size());

        // signed in here again, the user scrolls up and back down to the end
        StandIn.done(AuthModel.get().login("13911158002", "secret2"));
        // Leaving the end and coming back lets the list reach its end again, so the adapter asks
        // for the failed page once more rather than the page after it.
        inUse.scrollToPosition(0);
        StandIn.await(() -> row(inUse, 0) != null);
        inUse.scrollToPosition(9);
        StandIn.await(() -> row(inUse, 9) != null);
        inUse.scrollToPosition(19);
        StandIn.await(() -> row(inUse, 19) != null && !adapter.isLoading());
        assertEquals(21, adapter.getData().size());
    }
}
