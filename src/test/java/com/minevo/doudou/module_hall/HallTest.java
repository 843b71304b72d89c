/*
 * These tests drive the hall pages end to end against the stub server. They cover applying,
 * approving, quitting, managers and their permissions, renaming, inviting, removing members, hall
 * notices and the income date picker. One test often acts as several people in turn: StandIn.login
 * for a new user, then signIn for the seeded owner, then signIn again for the first user. The
 * results are checked on the screens and in the store's hall requests. The static helpers open a
 * hall page once its name has loaded, and walk view trees for the last view of a type or for
 * switch states. HallIncomeTest uses the same helpers.
 */
package com.minevo.doudou.module_hall;

import static com.minevo.doudou.StandIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.module_hall.hall.activity.AdminAddActivity;
import com.minevo.doudou.module_hall.hall.activity.AdminListActivity;
import com.minevo.doudou.module_hall.hall.activity.AuthSettingActivity;
import com.minevo.doudou.module_hall.hall.activity.HallNameSettingActivity;
import com.minevo.doudou.module_hall.hall.activity.HallSearchActivity;
import com.minevo.doudou.module_hall.hall.activity.ModuleHallActivity;
import com.minevo.doudou.module_hall.hall.activity.RemoveMemberListActivity;
import com.minevo.doudou.module_hall.hall.activity.RoomIncomeActivity;
import com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.code.CodeModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** J59: a hall's page shows its name and its members from the server. */
@RunWith(RobolectricTestRunner.class)
public class HallTest {

    /**
     * The hall page opened for the seeded owner shows his hall's name and a member count of 2.
     */
    @Test
    public void theHallPageShowsItsNameAndMembers() {
        StandIn.login("13944440001", "secret1");
        long owner = StubServer.store().userByPhone("13800000001").getUid();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleHallActivity.class).putExtra("key_other_uid", owner);
        ModuleHallActivity hall = Robolectric.buildActivity(ModuleHallActivity.class, intent).setup().get();
        TextView title = hall.findViewById(R.id.tv_title);
        TextView members = hall.findViewById(R.id.tv_member_count);
        // The wait covers both the name and the count, since they arrive separately; the exact
        // count text is checked after.
        StandIn.await(() -> "星光公会".contentEquals(title.getText()) && members.getText().toString().contains("2"));
        assertEquals("公会成员（2）", members.getText().toString());
        assertNotNull("the member search shows its word", withText(hall.getWindow().getDecorView(), "搜索"));
    }

    static long uid(String phone) {
        // Resolves a phone number to its uid through the stub store.
        return StubServer.store().userByPhone(phone).getUid();
    }

    /** Signs a user in as the app does after logging the current one out; a seeded one first gets a password (forgot-password). */
    public static void signIn(String phone, String pwd, boolean reset) {
        AtomicReference<Object> done = new AtomicReference<>();
        // The current session is logged out first, so the login below replaces it.
        AuthModel.get().logout();
        (reset ? CodeModel.get().sendCode(phone, 3).flatMap(s -> AuthModel.get().requestResetPsw(phone, StubServer.smsCode(phone), pwd))
                : io.reactivex.rxjava3.core.Single.just(""))
                .flatMap(s -> AuthModel.get().login(phone, pwd)).subscribe(done::set, done::set);
        StandIn.await(() -> done.get() != null);
        // Any failure in the chain is rethrown as an AssertionError with its cause, so the test
        // stops here rather than at a later wait.
        if (done.get() instanceof Throwable) throw new AssertionError((Throwable) done.get());
    }

    static ModuleHallActivity hallOf(long uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModuleHallActivity.class).putExtra("key_other_uid", uid);
        ModuleHallActivity hall = Robolectric.buildActivity(ModuleHallActivity.class, intent).setup().get();
        TextView title = hall.findViewById(R.id.tv_title);
        // A non-empty title means the hall's data has loaded, so callers can use the page at once.
        StandIn.await(() -> title.getText().length() > 0);
        return hall;
    }

    /** J60: a user applies on the hall page, the owner agrees in the hall notice, then the member quits. */
    @Test
    public void anApplicationIsApprovedInTheOwnersNoticeAndTheMemberCanQuit() {
        StandIn.login("13944440002", "secret2");
        Robolectric.buildActivity(com.minevo.doudou.MainActivity.class).setup();
        long owner = uid("13800000001");
        // The applicant applies from the owner's hall page.
        hallOf(owner).findViewById(R.id.tv_apply_join).performClick();
        // Both the request in the store and the 申请成功 toast must be present.
        StandIn.await(() -> !StubServer.store().hallRequests().isEmpty() && ShadowToast.showedToast("申请成功"));

        signIn("13800000001", "owner1", true);
        // The hall notices arrive as messages in a P2P chat with the account 90000004.
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), NimP2PMessageActivity.class).putExtra("account", "90000004");
        Activity notices = Robolectric.buildActivity(NimP2PMessageActivity.class, chat).setup().get();
        StandIn.await(() -> notices.findViewById(R.id.stv_agree) != null);
        // The last SuperTextView in the tree belongs to the newest notice, and its parent holds
        // that notice's buttons and labels.
        View latest = (View) last(notices.getWindow().getDecorView(), com.coorchice.library.SuperTextView.class).getParent();
        latest.findViewById(R.id.stv_agree).performClick();
        TextView result = latest.findViewById(R.id.tv_result);
        StandIn.await(() -> "已同意".contentEquals(result.getText()));
        assertEquals("入厅申请", ((TextView) latest.findViewById(R.id.tv_title)).getText().toString());
        long me = uid("13944440002");
        // The store's request for this applicant must be marked agreed.
        assertEquals("agreed", StubServer.store().hallRequests().stream().filter(a -> me == ((Number) a.get("uid")).longValue()).findFirst().get().get("state"));

        signIn("13944440002", "secret2", false);
        // Opened for the member's own uid, the page shows the hall he has joined; it now counts 3
        // members.
        ModuleHallActivity mine = hallOf(uid("13944440002"));
        TextView members = mine.findViewById(R.id.tv_member_count);
        StandIn.await(() -> members.getText().toString().contains("3"));
        // The first entry of the settings menu leads to the quit confirmation.
        mine.findViewById(R.id.iv_setting).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu)).getChildAt(0).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出").performClick();
        // Quitting is sent as a request, and the toast confirms that it was submitted.
        StandIn.await(() -> "您的申请已提交".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        TextView left = hallOf(owner).findViewById(R.id.tv_member_count);
        // Seen from the owner's page, the count drops back to 2.
        StandIn.await(() -> left.getText().toString().contains("2"));
    }

    /** J61: the owner makes a member a manager from the hall menu and grants the manager a permission. */
    @Test
    public void theOwnerMakesAMemberAManagerAndGrantsAPermission() {
        signIn("13800000001", "owner1", true);
        ModuleHallActivity hall = hallOf(uid("13800000001"));
        // The member menu is opened again on each poll until its 设置高管 entry is there.
        StandIn.await(() -> {
            hall.findViewById(R.id.iv_hall_member_more).performClick();
            return ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置高管") != null;
        });
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "设置高管").performClick();
        AdminListActivity admins = Robolectric.buildActivity(AdminListActivity.class, next(hall)).setup().get();
        ViewGroup bar = admins.findViewById(R.id.title_bar);
        // The last ImageView in the admin list's title bar is the add button.
        last(bar, android.widget.ImageView.class).performClick();
        AdminAddActivity add = Robolectric.buildActivity(AdminAddActivity.class, next(admins)).setup().get();
        StandIn.await(() -> withText(add.getWindow().getDecorView(), "阿杰") != null);
        ((View) withText(add.getWindow().getDecorView(), "阿杰").getParent()).findViewById(R.id.iv_check).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        TextView count = add.findViewById(R.id.tv_count);
        // One manager has been added.
        StandIn.await(() -> "1".contentEquals(count.getText()));

        // A new admin list is built from a plain intent so that it loads the list fresh from the
        // server.
        AdminListActivity again = Robolectric.buildActivity(AdminListActivity.class, new Intent(hall, AdminListActivity.class)).setup().get();
        StandIn.await(() -> withText(again.getWindow().getDecorView(), "阿杰") != null);
        ((View) withText(again.getWindow().getDecorView(), "阿杰").getParent()).performClick();
        Intent setting = next(again);
        AuthSettingActivity auths = Robolectric.buildActivity(AuthSettingActivity.class, setting).setup().get();
        StandIn.await(() -> withText(auths.getWindow().getDecorView(), "邀请成员") != null);
        // Each permission row holds one switch, found through the row that holds the permission's
        // label.
        View invite = ((View) withText(auths.getWindow().getDecorView(), "邀请成员").getParent()).findViewById(R.id.isv_check);
        long t = android.os.SystemClock.uptimeMillis();
        // The switch is toggled by a touch down and a touch up at (1,1), 50 ms apart, rather than
        // by performClick.
        invite.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        invite.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        withText(bar(auths), "确定").performClick();
        // The settings page finishes once the server has saved the permissions.
        StandIn.await(auths::isFinishing);

        AuthSettingActivity reopened = Robolectric.buildActivity(AuthSettingActivity.class, setting).setup().get();
        StandIn.await(() -> withText(reopened.getWindow().getDecorView(), "邀请成员") != null);
        // Reopened from the same intent, the four switches read off with only the second on, so
        // the grant was saved.
        assertEquals("0,1,0,0", switches(reopened.findViewById(R.id.ll_auth_group)));
    }

    /** Rules: a second application waits for the first; the owner's rename refuses an empty name and renames on the server. */
    @Test
    public void aSecondApplicationIsRefusedAndAnEmptyHallNameIsRefused() {
        StandIn.login("13944440003", "secret3");
        ModuleHallActivity other = hallOf(uid("13800000001"));
        other.findViewById(R.id.tv_apply_join).performClick();
        // The first application succeeds.
        StandIn.await(() -> "申请成功".equals(ShadowToast.getTextOfLatestToast()));
        other.findViewById(R.id.tv_apply_join).performClick();
        // A second application while the first is pending is refused with the waiting message.
        StandIn.await(() -> "已申请，请等待审核".equals(ShadowToast.getTextOfLatestToast()));

        signIn("13800000001", "owner1", true);
        ModuleHallActivity hall = hallOf(uid("13800000001"));
        hall.findViewById(R.id.iv_setting).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu)).getChildAt(0).performClick();
        HallNameSettingActivity name = Robolectric.buildActivity(HallNameSettingActivity.class, next(hall)).setup().get();
        android.widget.EditText edit = name.findViewById(R.id.et_hall_name);
        // The name field starts with the hall's current name.
        assertEquals("星光公会", edit.getText().toString());
        name.findViewById(R.id.iv_edit_clear).performClick();
        withText(bar(name), "确定").performClick();
        // The empty name is refused locally with a toast, and the page stays open.
        assertEquals("公会名不能为空", ShadowToast.getTextOfLatestToast());
        edit.setText("星光乐园");
        withText(bar(name), "确定").performClick();
        // A valid name closes the page once the server has renamed the hall.
        StandIn.await(name::isFinishing);
        TextView title = hallOf(uid("13800000001")).findViewById(R.id.tv_title);
        assertEquals("星光乐园", title.getText().toString());
        AtomicReference<Object> back = new AtomicReference<>();
        // The name is set back through the model, because other tests in this class expect the
        // original name 星光公会.
        com.minevo.xchat_android_core.module_hall.hall.HallNameModel.get().updateHallName("星光公会").subscribe(back::set, back::set);
        StandIn.await(() -> back.get() != null);
    }

    /** J61 invite: the owner finds a user through the menu's search and invites them; the server sends them the invitation. */
    @Test
    public void theOwnerInvitesAUserFoundBySearch() {
        signIn("13800000001", "owner1", true);
        ModuleHallActivity hall = hallOf(uid("13800000001"));
        // The member menu is opened again on each poll until its 邀请成员 entry is there.
        StandIn.await(() -> {
            hall.findViewById(R.id.iv_hall_member_more).performClick();
            return ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邀请成员") != null;
        });
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "邀请成员").performClick();
        HallSearchActivity search = Robolectric.buildActivity(HallSearchActivity.class, next(hall)).setup().get();
        ((TextView) search.findViewById(R.id.search_edit)).setText("小悠");
        search.findViewById(R.id.tv_search).performClick();
        // The wait needs the result row and its operation button, a SuperTextView, before the row
        // is used.
        StandIn.await(() -> withText(search.getWindow().getDecorView(), "小悠") != null && last(search.getWindow().getDecorView(), com.coorchice.library.SuperTextView.class) != null);
        View row = (View) withText(search.getWindow().getDecorView(), "小悠").getParent();
        row.findViewById(R.id.stv_op).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.await(() -> "邀请成功".equals(ShadowToast.getTextOfLatestToast()));
        long target = uid("13800000003");
        // The invitation is stored as a pending request for the invited user.
        assertEquals("pending", StubServer.store().hallRequests().stream().filter(a -> target == ((Number) a.get("uid")).longValue()).findFirst().get().get("state"));
    }

    /** J61 remove: a user who joined by the hall's code is removed by the owner from the menu's member list. */
    @Test
    public void theOwnerRemovesAMemberFromTheMemberList() {
        StandIn.login("13944440004", "secret4");
        AtomicReference<Object> joined = new AtomicReference<>();
        // The new user joins the hall directly with its code, without an owner's approval.
        com.minevo.xchat_android_core.module_hall.secretcode.SecretCodeModel.get().joinByCode("H1").subscribe(joined::set, joined::set);
        StandIn.await(() -> joined.get() != null);
        signIn("13800000001", "owner1", true);
        ModuleHallActivity hall = hallOf(uid("13800000001"));
        StandIn.await(() -> {
            hall.findViewById(R.id.iv_hall_member_more).performClick();
            return ShadowDialog.getLatestDialog() != null && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移除成员") != null;
        });
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移除成员").performClick();
        RemoveMemberListActivity remove = Robolectric.buildActivity(RemoveMemberListActivity.class, next(hall)).setup().get();
        androidx.recyclerview.widget.RecyclerView list = remove.findViewById(R.id.recycler_view);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> rows = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        // Three rows: the seeded owner and member plus the user who just joined.
        StandIn.await(() -> rows.getData().size() == 3);
        int at = 0;
        while (!((com.minevo.xchat_android_core.module_hall.hall.bean.MemberInfo) rows.getData().get(at)).getNick().isEmpty()) at++;
        int pos = at;
        // The row is scrolled into view, so that a view holder exists for it.
        list.scrollToPosition(pos);
        StandIn.await(() -> list.findViewHolderForAdapterPosition(pos) != null);
        list.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.iv_remove).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        StandIn.await(() -> "成员已移出公会".equals(ShadowToast.getTextOfLatestToast()));
        TextView members = hallOf(uid("13800000001")).findViewById(R.id.tv_member_count);
        // Removing the member brings the count back to 公会成员（2）.
        StandIn.await(() -> "公会成员（2）".contentEquals(members.getText()));
    }

    /** J60 from a profile: the hall tab of the owner's profile shows 申请加入, which applies to that hall. */
    @Test
    public void theHallTabOfAProfileAppliesToThatHall() {
        StandIn.login("13944440005", "secret5");
        long me = uid("13944440005");
        com.minevo.doudou.user.UserInfoActivity profile = Robolectric.buildActivity(com.minevo.doudou.user.UserInfoActivity.class,
                new Intent().putExtra("userId", uid("13800000001"))).setup().get();
        View root = profile.getWindow().getDecorView();
        StandIn.await(() -> withText(root, "家族公会") != null);
        View tab = withText(root, "家族公会");
        while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
        tab.performClick();
        // The apply button must be present and actually shown, since the hall tab only becomes
        // visible after the click.
        StandIn.await(() -> withText(root, "申请加入") != null && withText(root, "申请加入").isShown());
        withText(root, "申请加入").performClick();
        // Any request in the store from this user shows the application reached the server.
        StandIn.await(() -> StubServer.store().hallRequests().stream().anyMatch(a -> me == ((Number) a.get("uid")).longValue()));
    }

    /** A hall notice whose title component gives no font colour and no font size still shows its title, at a readable size. */
    @Test
    public void aHallNoticeWhoseTitleHasNoColourOrSizeShowsItsTitle() {
        StandIn.login("13944440006", "secret6");
        Robolectric.buildActivity(com.minevo.doudou.MainActivity.class).setup();
        // The notice layout has a title and a content with no colour or size fields at all.
        String layout = "{\"title\":{\"content\":\"公会通知\"},\"contents\":[{\"content\":\"欢迎加入\"}]}";
        // The layout is written into the message JSON as a string, through JSON.toJSONString, not
        // as a nested object.
        com.netease.nimlib.impl.NimCore.sendP2P("90000004", String.valueOf(uid("13944440006")), null,
                "{\"first\":32,\"second\":324,\"data\":{\"type\":0,\"url\":\"\",\"routerType\":0,\"routerValue\":\"\",\"layout\":"
                        + com.alibaba.fastjson.JSON.toJSONString(layout) + "}}");
        Intent chat = new Intent(RuntimeEnvironment.getApplication(), NimP2PMessageActivity.class).putExtra("account", "90000004");
        Activity notices = Robolectric.buildActivity(NimP2PMessageActivity.class, chat).setup().get();
        // The wait is on the content text. The title is checked after, since it is the part the
        // missing fields could hide.
        StandIn.await(() -> withText(notices.getWindow().getDecorView(), "欢迎加入") != null);
        TextView title = (TextView) withText(notices.getWindow().getDecorView(), "公会通知");
        assertNotNull(title);
        // A size above zero shows the title was given some size even though the layout has none.
        assertTrue(title.getTextSize() > 0);
    }

    /** J62: the income page's date picker, open while the page is recreated (a rotation), closes with it; opened again, it picks the start date for the recreated page. */
    @Test
    public void theIncomeDatePickerOpenAcrossARecreationClosesAndOpensAgain() {
        signIn("13800000001", "owner1", true);
        // The page is built from a controller, so that it can be recreated as a rotation would.
        org.robolectric.android.controller.ActivityController<RoomIncomeActivity> page = Robolectric.buildActivity(RoomIncomeActivity.class).setup();
        page.get().findViewById(R.id.tv_start_date).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        android.app.Dialog first = ShadowDialog.getLatestDialog();
        RoomIncomeActivity again = page.recreate().get();
        // After recreation the old dialog must be closed, and no WeekPickerFragment may have been
        // restored into the new page's fragment manager.
        StandIn.await(() -> !first.isShowing() && ((androidx.fragment.app.FragmentActivity) again).getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof com.minevo.doudou.hall.ui.view.dialog.WeekPickerFragment));
        again.findViewById(R.id.tv_start_date).performClick();
        // The new dialog must be a different instance from the one closed by the recreation, and
        // it must be showing.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        // A picked date takes the 本周 tab out of its selected state; the tab text then has the
        // colour #9589FF.
        assertEquals("a picked date clears the preset tab", android.graphics.Color.parseColor("#9589FF"),
                ((TextView) again.findViewById(R.id.tv_this_week)).getCurrentTextColor());
    }

    static View bar(Activity a) {
        return a.findViewById(R.id.title_bar);
    }

    static String switches(ViewGroup group) {
        // Builds a comma list of each row's switch, 1 for on and 0 for off; four rows with only
        // the second on give "0,1,0,0". Every child must contain an isv_check view.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < group.getChildCount(); i++) {
            com.minevo.xchat_android_library.widget.IOSSwitchView v = group.getChildAt(i).findViewById(R.id.isv_check);
            b.append(b.length() > 0 ? "," : "").append(v.isOn() ? 1 : 0);
        }
        return b.toString();
    }

    static Intent next(Activity from) {
        // Takes the next queued intent that the activity started, whatever its target.
        return org.robolectric.Shadows.shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T last(View v, Class<T> type) {
        // Walks the tree in pre-order, the view itself first, and lets each later match replace
        // the earlier one. The result is the last match in tree order, or null if there is none.
        T found = type.isInstance(v) ? (T) v : null;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = last(((ViewGroup) v).getChildAt(i), type);
                if (f != null) found = f;
            }
        }
        return found;
    }
}
