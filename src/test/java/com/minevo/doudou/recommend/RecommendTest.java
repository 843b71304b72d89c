package com.minevo.doudou.recommend;

import static com.minevo.doudou.StandIn.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
        StubServer.store().giveRecommendCards(uid, 2);

        MyRecommendActivity mine = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.viewpager).findViewById(R.id.recycler_view);
        StandIn.await(() -> row(list, 0) != null);
        assertEquals("the cards take the whole page", mine.findViewById(R.id.viewpager).getHeight(), list.getHeight());
        // the card is valid from the day it was given, for 30 days
        String today = new java.text.SimpleDateFormat("yyyy.MM.dd").format(new java.util.Date());
        assertTrue(StandIn.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("|" + today + " - "));
        assertTrue(StandIn.texts(list.findViewHolderForAdapterPosition(0).itemView).contains("|30天|"));
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(mine).getNextStartedActivityForResult().intent;
        UseRecommendCardActivity use = Robolectric.buildActivity(UseRecommendCardActivity.class, next).setup().get();
        TextView hint = use.findViewById(R.id.tv_hint);
        StandIn.await(() -> hint.getText().toString().contains("3"));
        use.findViewById(R.id.stv_commit).performClick();
        StandIn.await(use::isFinishing);
        assertEquals("使用推荐卡成功!", ShadowToast.getTextOfLatestToast());

        UseRecommendCardActivity again = Robolectric.buildActivity(UseRecommendCardActivity.class, next).setup().get();
        TextView left = again.findViewById(R.id.tv_hint);
        StandIn.await(() -> left.getText().toString().contains("2"));
    }
}
