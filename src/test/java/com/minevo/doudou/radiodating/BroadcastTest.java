package com.minevo.doudou.radiodating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.MainActivity;
import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.application.XChatApplication;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.gift.GiftTest;
import com.minevo.doudou.radiodating.adapter.DatingAdapter;
import com.minevo.doudou.radiodating.widget.SeedDialog;
import com.minevo.doudou.radiodating.widget.SendBroadcastDialog;
import com.minevo.doudou.radiodating.widget.TopBroadcast;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.public_chat_hall.manager.PublicChatHallDataManager;
import com.minevo.xchat_android_core.public_chat_hall.model.PublicChatHallModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.netease.nimlib.impl.ChatRoomCore;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    /** J29 + J38: a room is shared by broadcast to the home hall (no QQ/WeChat rows) with the server's templates; too short a text, or a speaker below the hall level, is refused. */
    @Test
    public void sharingARoomOpensTheHallBroadcastWhichRefusesShortTextsAndLowLevels() {
        StandIn.login("13911000051", "secret1");
        AVRoomActivity room = GiftTest.enterRoom();
        // a tapping user's window has focus, which the share icon checks
        Shadow.<ShadowViewRootImpl>extract(room.getWindow().getDecorView().getViewRootImpl()).callWindowFocusChanged(true);
        StandIn.await(room::hasWindowFocus);
        room.findViewById(R.id.iv_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        assertFalse(share.findViewById(R.id.tv_qq).isShown() || share.findViewById(R.id.tv_weixin).isShown());
        share.findViewById(R.id.tv_broadcast).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof SendBroadcastDialog);
        Dialog send = ShadowDialog.getLatestDialog();
        RecyclerView templates = send.findViewById(R.id.rv_templates);
        StandIn.await(() -> templates.getChildCount() > 0);
        EditText content = send.findViewById(R.id.et_content);
        content.setText("你好");
        send.findViewById(R.id.tv_send).performClick();
        assertEquals("消息内容少于5个字", ShadowToast.getTextOfLatestToast());
        templates.getChildAt(0).performClick();
        assertTrue(content.getText().length() >= 5);
        send.findViewById(R.id.tv_send).performClick();
        // a new account is below the hall's speaking level, so even a valid text is refused before it goes out
        assertEquals("用户等级不足2级, 不可以发言哦", ShadowToast.getTextOfLatestToast());
    }

    static final String HALL_UID = "90000007";

    static boolean toast(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Waits until the account is online in the public hall's chat room, which the app enters once the user's profile is ready. */
    static void awaitInHall(long uid) {
        String hall = String.valueOf(PublicChatHallDataManager.get().getPublicChatHallId());
        StandIn.await(() -> UserModel.get().getCacheLoginUserInfo() != null && UserModel.get().getCacheLoginUserInfo().getUid() == uid
                && ChatRoomCore.fetchMembersByIds(hall, Collections.singletonList(String.valueOf(uid))).data.stream().anyMatch(m -> m.isOnline()));
    }

    /** A new phone user who completes the profile (nick) as a new user does. */
    static long signUp(String phone, String nick) {
        // as the launch does once the privacy policy is agreed: the SDKs start and the init settings name the hall
        XChatApplication.getInstance().setWebViewDataSuffix(XChatApplication.getInstance());
        InitialModel.get().init(true).subscribe(r -> { }, e -> { });
        StandIn.await(() -> HALL_UID.equals(PublicChatHallDataManager.get().getPublicChatHallUid()));
        StandIn.login(phone, "secret1");
        long uid = StubServer.store().userByPhone(phone).getUid();
        UserInfo info = new UserInfo();
        info.setUid(uid);
        info.setNick(nick);
        info.setGender(1);
        UserModel.get().requestCompleteUserInfo(info, null, null, null, null);
        awaitInHall(uid);
        return uid;
    }

    static void relogin(String phone) {
        AtomicReference<Object> done = new AtomicReference<>();
        AuthModel.get().login(phone, "secret1").subscribe(done::set, done::set);
        StandIn.await(() -> done.get() != null);
        awaitInHall(StubServer.store().userByPhone(phone).getUid());
    }

    /** Enters the seeded room and gives the singer on mic 1 a sports car (1314 gold), which lifts the sender past level 2. */
    static AVRoomActivity giveASportsCar(long me) {
        StubServer.store().addGold(me, 1314);
        AVRoomActivity room = GiftTest.enterRoom();
        long singer = StubServer.store().userByPhone("13800000002").getUid();
        ChatRoomCore.queueOffer(null, String.valueOf(StubServer.store().roomOf(StubServer.store().userByPhone("13800000001").getUid()).getRoomId()), "0",
                "{\"uid\":" + singer + ",\"nick\":\"阿杰\",\"avatar\":\"avatar.png\",\"gender\":1}");
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(singer));
        room.findViewById(R.id.icon_room_send_gift).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView grid = d.findViewById(R.id.gridView);
        RecyclerView avatars = d.findViewById(R.id.avatar_list);
        StandIn.await(() -> grid.getChildCount() > 3);
        grid.getChildAt(3).performClick();
        StandIn.await(() -> avatars.getChildCount() > 1);
        avatars.getChildAt(1).findViewById(R.id.avatar_container).performClick();
        d.findViewById(R.id.btn_send).performClick();
        // the server tells the app the level rose, and the app reloads the profile
        StandIn.await(() -> UserModel.get().getCacheLoginUserInfo().getUserLevelVo().experLevelSeq >= 2);
        d.dismiss();
        return room;
    }

    /** Room share, then "broadcast to the home hall". */
    static SendBroadcastDialog openBroadcast(AVRoomActivity room) {
        Shadow.<ShadowViewRootImpl>extract(room.getWindow().getDecorView().getViewRootImpl()).callWindowFocusChanged(true);
        StandIn.await(room::hasWindowFocus);
        room.findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_broadcast).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof SendBroadcastDialog);
        return (SendBroadcastDialog) ShadowDialog.getLatestDialog();
    }

    /** J38: a user who spent enough on gifts reaches level 2 and broadcasts to the hall; the paid top needs the gold; another account reads both. */
    @Test
    public void aLevelTwoUserBroadcastsToTheHallAndPaysForTheTopWhichAnotherAccountReads() {
        long a = signUp("13911000381", "电台小A");
        AVRoomActivity room = giveASportsCar(a);
        assertEquals(0, StubServer.store().userByPhone("13911000381").getGold());
        PublicChatHallDataManager.get().setMillisLastSendBroadcast(0);
        SendBroadcastDialog send = openBroadcast(room);
        EditText content = send.findViewById(R.id.et_content);
        // the top broadcast costs the bid (100 at first); with no gold left the server refuses it
        content.setText("置顶：来星光夜话听歌呀");
        send.findViewById(R.id.tv_top_send).performClick();
        Dialog seed = ShadowDialog.getLatestDialog();
        assertEquals("100", ((EditText) seed.findViewById(R.id.et_seed)).getText().toString());
        seed.findViewById(R.id.tv_confirm).performClick();
        StandIn.await(() -> toast("余额不足"));
        content.setText("今晚一起来唱歌吧");
        send.findViewById(R.id.tv_send).performClick();
        StandIn.await(() -> toast("发送成功") && !send.isShowing());
        // in the hall, tapping the own avatar on the own broadcast opens the own card
        ActivityController<RadioDatingActivity> ownHall = Robolectric.buildActivity(RadioDatingActivity.class).setup();
        RecyclerView ownList = ownHall.get().findViewById(R.id.recycler_view);
        StandIn.await(() -> StandIn.texts(ownList).contains("今晚一起来唱歌吧"));
        int ownRow = 0;
        while (!StandIn.texts(ownList.getChildAt(ownRow)).contains("今晚一起来唱歌吧")) ownRow++;
        ownList.getChildAt(ownRow).findViewById(R.id.send_avatar).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() instanceof com.minevo.doudou.ui.widget.UserInfoDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        ownHall.pause().stop().destroy();
        // a second broadcast within the hall's interval is refused before it goes out
        SendBroadcastDialog again = openBroadcast(room);
        EditText content2 = again.findViewById(R.id.et_content);
        content2.setText("置顶：来星光夜话听歌呀");
        again.findViewById(R.id.tv_send).performClick();
        assertEquals("10秒内不可以重复发言哦", ShadowToast.getTextOfLatestToast());
        // ten seconds later, with gold, the top broadcast goes out and costs its bid
        PublicChatHallDataManager.get().setMillisLastSendBroadcast(0);
        StubServer.store().addGold(a, 150);
        try {
            Thread.sleep(1000); // taps within a second of the last one are dropped
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        again.findViewById(R.id.tv_top_send).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        StandIn.await(() -> toast("发送成功") && !again.isShowing());
        assertEquals(50, StubServer.store().userByPhone("13911000381").getGold());

        // another account opens the hall from the home header
        signUp("13911000382", "电台小B");
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = home.get();
        StandIn.await(() -> main.findViewById(R.id.fl_chat) != null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.findViewById(R.id.fl_chat).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(RadioDatingActivity.class.getName(), open.getComponent().getClassName());
        RadioDatingActivity hall = Robolectric.buildActivity(RadioDatingActivity.class, open).setup().get();
        RecyclerView list = hall.findViewById(R.id.recycler_view);
        StandIn.await(() -> StandIn.texts(list).contains("今晚一起来唱歌吧"));
        TopBroadcast top = hall.findViewById(R.id.top_broadcast);
        StandIn.await(() -> StandIn.texts(top).contains("置顶：来星光夜话听歌呀"));
        // tapping the top opens the room the sender broadcast from
        while (shadowOf(hall).getNextStartedActivity() != null) ;
        top.findViewById(R.id.root_top_broadcast).performClick();
        assertEquals(StubServer.store().userByPhone("13800000001").getUid(), shadowOf(hall).getNextStartedActivity().getLongExtra("ROOM_UID", 0));
        home.pause().stop().destroy(); // the home screen keeps no hold on the app's events for the next test
    }

    /** J38 mute: only hall admins may mute; an admin's mute from the hall screen stops the member's broadcasts until it is lifted. */
    @Test
    public void aHallAdminsMuteStopsTheMembersBroadcastsUntilLifted() {
        long admin = signUp("13911000383", "大厅管理");
        StubServer.store().setHallAdmin(admin, true);
        long member = signUp("13911000384", "电台小T");
        AVRoomActivity room = giveASportsCar(member);
        PublicChatHallDataManager.get().setMillisLastSendBroadcast(0);
        SendBroadcastDialog send = openBroadcast(room);
        ((EditText) send.findViewById(R.id.et_content)).setText("有人一起开黑吗");
        send.findViewById(R.id.tv_send).performClick();
        StandIn.await(() -> toast("发送成功"));
        // a member who is no admin may not mute anyone
        AtomicReference<ServiceResult<Boolean>> denied = new AtomicReference<>();
        PublicChatHallModel.get().addMute(Long.parseLong(HALL_UID), member, admin, 60, "x").subscribe(denied::set, e -> denied.set(new ServiceResult<>()));
        StandIn.await(() -> denied.get() != null);
        assertFalse(denied.get().isSuccess());

        relogin("13911000383");
        RadioDatingActivity hall = Robolectric.buildActivity(RadioDatingActivity.class).setup().get();
        RecyclerView list = hall.findViewById(R.id.recycler_view);
        StandIn.await(() -> StandIn.texts(list).contains("有人一起开黑吗"));
        int row = 0;
        while (!StandIn.texts(list.getChildAt(row)).contains("有人一起开黑吗")) row++;
        list.getChildAt(row).findViewById(R.id.send_avatar).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && StandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "禁言") != null);
        ((android.view.View) StandIn.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "禁言").getParent()).performClick();
        StandIn.await(() -> hall.getSupportFragmentManager().findFragmentByTag("public_chat_hall_mute_dialog") != null
                && hall.getSupportFragmentManager().findFragmentByTag("public_chat_hall_mute_dialog").getView() != null);
        android.view.View mute = hall.getSupportFragmentManager().findFragmentByTag("public_chat_hall_mute_dialog").getView();
        mute.findViewById(R.id.tv_submit).performClick();
        assertEquals("原因不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) mute.findViewById(R.id.edit_reason)).setText("刷屏");
        ((EditText) mute.findViewById(R.id.edit_duration)).setText("1");
        mute.findViewById(R.id.tv_submit).performClick();
        StandIn.await(() -> toast("禁言成功"));
        // the chat room's mute notice is no hall message
        assertFalse(((DatingAdapter) list.getAdapter()).getData().stream().anyMatch(m -> hall.getString(R.string.not_support_message_tip).equals(m.text)));

        relogin("13911000384");
        PublicChatHallDataManager.get().setMillisLastSendBroadcast(0);
        SendBroadcastDialog muted = openBroadcast(GiftTest.enterRoom());
        ((EditText) muted.findViewById(R.id.et_content)).setText("有人一起开黑吗");
        muted.findViewById(R.id.tv_send).performClick();
        StandIn.await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("你因违规，被禁言 "));

        // the admin lifts the mute (no screen offers it: the model's call), and the member speaks again
        relogin("13911000383");
        AtomicReference<ServiceResult<Boolean>> lifted = new AtomicReference<>();
        PublicChatHallModel.get().delMute(Long.parseLong(HALL_UID), admin, member).subscribe(lifted::set, e -> lifted.set(new ServiceResult<>()));
        StandIn.await(() -> lifted.get() != null);
        assertTrue(lifted.get().isSuccess());
        relogin("13911000384");
        SendBroadcastDialog free = openBroadcast(GiftTest.enterRoom());
        ((EditText) free.findViewById(R.id.et_content)).setText("有人一起开黑吗");
        free.findViewById(R.id.tv_send).performClick();
        StandIn.await(() -> toast("发送成功"));
    }

    /** J38 bid: a bid too long for a number keeps the bid dialog open on plus, minus and confirm. */
    @Test
    public void aBidTooLongForANumberKeepsTheBidDialogOpen() {
        SeedDialog seed = new SeedDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 100);
        seed.show();
        EditText bid = seed.findViewById(R.id.et_seed);
        for (int button : new int[] {R.id.iv_seed_add, R.id.iv_seed_minus, R.id.tv_confirm}) {
            bid.setText("99999999999");
            seed.findViewById(button).performClick();
        }
        assertTrue(seed.isShowing());
        assertEquals("99999999999", bid.getText().toString());
    }
}
