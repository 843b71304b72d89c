/*
 * Checks the profile screen, following and unfollowing, and the following and fans lists against
 * the stub server. Each test logs in, opens a screen, waits for the asynchronous load, and then
 * checks the text on screen and the server store. The fans helper reads the server's follower
 * count, so following can be checked as +1 and unfollowing as a return to the same count.
 */
package com.minevo.doudou.user;

import static com.minevo.doudou.StandIn.texts;
import static com.minevo.doudou.StandIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.ui.relation.AttentionListActivity;
import com.minevo.doudou.ui.relation.FansListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J39 a user's profile and J40 follow / unfollow with the following list. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {

    @Test
    public void profileShowsTheUserAndTheirRoomAndFollowingThenUnfollowingChangesTheServerAndTheList() {
        StandIn.login("13911100030", "secret30");
        long star = StubServer.store().userByPhone("13800000001").getUid();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("userId", star)).setup().get();
        View root = profile.getWindow().getDecorView();
        // Three conditions are awaited before tapping the find-him icon: the name is shown, the
        // presenter has room info, and the icon is visible. Without them the tap could land before
        // the room is known.
        StandIn.await(() -> texts(root).contains("星光主播") && profile.getMvpPresenter().getRoomInfo() != null
                && profile.findViewById(R.id.iv_find_him).getVisibility() == View.VISIBLE);
        assertTrue(texts(root), texts(root).contains("欢迎来我的房间"));

        profile.findViewById(R.id.iv_find_him).performClick();
        Intent room = shadowOf(profile).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(star, room.getLongExtra("ROOM_UID", 0));

        long before = fans("13800000001");
        profile.findViewById(R.id.iv_attention).performClick();
        StandIn.await(() -> "关注成功，相互关注可成为好友哦！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, fans("13800000001"));
        assertTrue(texts(root), texts(root).contains("|已关注|"));

        AttentionListActivity list = Robolectric.buildActivity(AttentionListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        StandIn.await(() -> texts(rows).contains("星光主播"));

        profile.findViewById(R.id.iv_attention).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        StandIn.await(() -> "取消关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, fans("13800000001"));
    }

    @Test
    public void pullingAnEmptyFollowingListToRefreshStopsTheSpinner() throws Exception {
        StandIn.login("13911100031", "secret31");
        AttentionListActivity list = Robolectric.buildActivity(AttentionListActivity.class).setup().get();
        StandIn.await(() -> texts(list).contains("|还没有关注任何人|"));
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = list.findViewById(R.id.swipe_refresh);
        // A pull gesture is not simulated here, so the refresh listener is read from the layout's
        // private field and called directly. setRefreshing(true) comes first so the test can see
        // the spinner stop.
        java.lang.reflect.Field pulled = swipe.getClass().getDeclaredField("mListener");
        pulled.setAccessible(true);
        swipe.setRefreshing(true);
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) pulled.get(swipe)).onRefresh();
        StandIn.await(() -> !swipe.isRefreshing());
    }

    /** A fans list whose first page fails to load offers to load again instead of loading on and on; a tap loads it. */
    @Test
    public void aFansListThatFailsToLoadOffersToLoadAgain() {
        StandIn.login("13911100038", "secret38");
        // Makes the fans endpoint fail with the given message. The finally block clears it even if
        // the wait fails, so later requests succeed.
        StubServer.failing("fans/fanslist", "服务器繁忙，请稍后再试");
        FansListActivity list;
        try {
            list = Robolectric.buildActivity(FansListActivity.class).setup().get();
            StandIn.await(() -> list.findViewById(R.id.reload_text) != null);
        } finally {
            StubServer.failing("fans/fanslist", null);
        }
        ((View) list.findViewById(R.id.reload_text).getParent()).performClick();
        StandIn.await(() -> texts(list).contains("|还没有粉丝|"));
    }

    /** A user who never gave a birth date reads age 0 on his profile, not the years since 1970. */
    @Test
    public void aUserWithoutABirthDateReadsAgeZero() {
        StandIn.login("13911100032", "secret32");
        long me = StubServer.store().userByPhone("13911100032").getUid();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("userId", me)).setup().get();
        TextView age = profile.findViewById(R.id.tv_age);
        StandIn.await(() -> age.getText().length() > 0);
        assertEquals("0", age.getText().toString());
    }

    /** A profile opened from a profile reuses the screen; its tabs then show the new user, not the first one. */
    @Test
    public void aProfileOpenedFromAProfileShowsTheNewUsersTabs() {
        StandIn.login("13911100033", "secret33");
        long me = StubServer.store().userByPhone("13911100033").getUid();
        long star = StubServer.store().userByPhone("13800000001").getUid();
        org.robolectric.android.controller.ActivityController<UserInfoActivity> screen = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("userId", me));
        UserInfoActivity profile = screen.setup().get();
        View root = profile.getWindow().getDecorView();
        TextView age = profile.findViewById(R.id.tv_age);
        StandIn.await(() -> age.getText().length() > 0);

        // Launcher.start only records the started intent. newIntent hands it to the same activity
        // instance, so the screen is reused rather than rebuilt.
        UserInfoActivity.Launcher.start(profile, star);
        screen.newIntent(shadowOf(profile).getNextStartedActivity());
        StandIn.await(() -> texts(root).contains("星光主播"));
        ((androidx.viewpager.widget.ViewPager) profile.findViewById(R.id.view_pager)).setCurrentItem(2);
        StandIn.await(() -> texts(root).contains("星光公会"));
    }

    /**
     * fansNum is read from the server's JSON through Number, so it does not matter which numeric
     * type the store used.
     */
    private static long fans(String phone) {
        return ((Number) StubServer.store().userByPhone(phone).json().get("fansNum")).longValue();
    }
}
