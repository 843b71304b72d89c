package com.minevo.doudou.avroom;

import static com.minevo.doudou.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.minevo.doudou.MainActivity;
import com.minevo.doudou.R;

import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.activity.RoomMsgActivity;
import com.minevo.doudou.avroom.activity.RoomSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.manager.AudioEngineManager;
import com.netease.nimlib.impl.ChatRoomCore;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RoomTest {

    /** J16: entering a room opened on the server shows its title and the server counts the user in. */
    @Test
    public void enteringShowsTheRoomTitleAndTheServerCountsTheUserIn() {
        StandIn.login("13900000001", "secret1");
        long owner = StubServer.store().userByPhone("13800000001").getUid();
        long me = StubServer.store().userByPhone("13900000001").getUid();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", owner);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
        StandIn.await(() -> texts(room).contains("星光夜话"));
        assertTrue(StubServer.store().roomOf(owner).getOnline().contains(me));
    }

    /** The room screens this test opened; a device keeps one, so they close after the test (else their room lines repeat in the next tests' rooms). */
    private static final java.util.List<org.robolectric.android.controller.ActivityController<AVRoomActivity>> opened = new java.util.ArrayList<>();

    @org.junit.After
    public void closeRooms() {
        for (org.robolectric.android.controller.ActivityController<AVRoomActivity> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
        opened.clear();
    }

    static AVRoomActivity enter(String ownerPhone, String title) {
        long owner = StubServer.store().userByPhone(ownerPhone).getUid();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", owner);
        opened.add(Robolectric.buildActivity(AVRoomActivity.class, intent).setup());
        AVRoomActivity room = opened.get(opened.size() - 1).get();
        StandIn.await(() -> texts(room).contains(title));
        return room;
    }

    /** J16: a room its owner has closed is not entered: the screen says so and closes, and the app is in no room. */
    @Test
    public void aClosedRoomIsNotEntered() {
        long owner = openRoom("13900000463", "四六三号小屋");
        callAs(owner, "room/close", "");
        StandIn.login("13900000464", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", owner);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
        StandIn.await(room::isFinishing);
        assertEquals("房间已关闭或网络异常", ShadowToast.getTextOfLatestToast());
        assertNull(AvRoomDataManager.get().mCurrentRoomInfo);
    }

    /** J16: when the room a listener is in is closed (its chat room with it), the screen shows the host's card with its home page and back buttons and stays open; the home page button opens the host's profile. */
    @Test
    public void aRoomClosedWhileInItShowsItsHostsCard() {
        long owner = openRoom("13900000461", "四六一号小屋");
        StandIn.login("13900000462", "secret1");
        AVRoomActivity room = enter("13900000461", "四六一号小屋");
        callAs(owner, "room/close", "");
        ChatRoomCore.closeRoom(String.valueOf(StubServer.store().roomOf(owner).getRoomId()));
        StandIn.await(() -> room.findViewById(R.id.home_page_btn) != null && room.findViewById(R.id.home_page_btn).isShown());
        assertTrue(room.findViewById(R.id.back_btn).isShown());
        assertFalse(room.isFinishing());
        // its home page button opens the host's profile
        room.findViewById(R.id.home_page_btn).performClick();
        assertEquals(owner, StandIn.next(room, com.minevo.doudou.user.UserInfoActivity.class).getLongExtra("userId", 0));
    }

    /** J19: a text typed in the room's input bar shows on the public screen and reaches the chat room; an empty one is not sent; a face tapped by its name (for those on a mic) shows its result there. */
    @Test
    public void aSentTextShowsOnThePublicScreenAndAnEmptyOneIsNotSent() {
        StandIn.login("13900000002", "secret1");
        AVRoomActivity room = enter("13800000002", "一起唱歌吧");
        String roomId = String.valueOf(StubServer.store().roomOf(StubServer.store().userByPhone("13800000002").getUid()).getRoomId());
        room.findViewById(R.id.icon_room_send_msg).performClick();
        room.findViewById(R.id.input_send).performClick();
        assertEquals("请输入要发送的内容哦~", ShadowToast.getTextOfLatestToast());
        assertTrue(ChatRoomCore.history(roomId, 0, 10).isEmpty());
        ((EditText) room.findViewById(R.id.input_edit)).setText("大家晚上好");
        room.findViewById(R.id.input_send).performClick();
        StandIn.await(() -> publicScreen(room).contains("大家晚上好"));
        assertEquals("大家晚上好", ChatRoomCore.history(roomId, 0, 10).get(0).getContent());
        assertEquals("", ((EditText) room.findViewById(R.id.input_edit)).getText().toString());

        long me = StubServer.store().userByPhone("13900000002").getUid();
        room.findViewById(R.id.icon_room_face).performClick();
        assertEquals("上麦才能发表情哦!", ShadowToast.getTextOfLatestToast());
        seat(room, 0).findViewById(R.id.up_image).performClick();
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(me));
        room.findViewById(R.id.icon_room_face).performClick();
        View faces = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        StandIn.await(() -> texts(laidOut(faces)).contains("骰子"));
        click(faces, "骰子");
        StandIn.await(() -> publicScreen(room).contains(" 出 "));
    }

    /** J19: once its lines fill the public screen, it still follows each new line to the end. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void thePublicScreenFollowsNewLinesOnceItIsFull() {
        AVRoomActivity room = ownRoom("13900000221", "二二一号小屋");
        String roomId = String.valueOf(StubServer.store().roomOf(StubServer.store().userByPhone("13900000221").getUid()).getRoomId());
        String ajie = String.valueOf(StubServer.store().userByPhone("13800000002").getUid());
        // the public screen's list is the first view it adds
        androidx.recyclerview.widget.RecyclerView lines = (androidx.recyclerview.widget.RecyclerView) ((ViewGroup) room.findViewById(R.id.message_view)).getChildAt(0);
        androidx.recyclerview.widget.LinearLayoutManager manager = (androidx.recyclerview.widget.LinearLayoutManager) lines.getLayoutManager();
        for (int i = 1; i <= 30; i++) {
            String line = "第" + i + "句";
            ChatRoomCore.sendAs(ajie, roomId, line, null);
            StandIn.await(() -> lines.getScrollState() == androidx.recyclerview.widget.RecyclerView.SCROLL_STATE_IDLE
                    && manager.findLastVisibleItemPosition() == lines.getAdapter().getItemCount() - 1 && texts(lines).contains(line));
        }
        assertTrue(manager.findFirstVisibleItemPosition() > 0);
    }

    /** Clicks the shown text view that reads exactly text. */
    static void click(View root, String text) {
        View v = find(root, text, true);
        if (v == null) throw new AssertionError("no " + text + " in" + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** Lays a view out at a phone's size (the stand-in layouts give lists no height of their own). */
    static View laidOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
        return v;
    }

    /** The seat view of mic position pos (-1 is the host's seat). */
    static View seat(Activity room, int pos) {
        androidx.recyclerview.widget.RecyclerView seats = laidOut(room.findViewById(R.id.micro_view)).findViewById(R.id.recycler_view);
        return seats.getChildAt(pos + 1);
    }

    /** A call to the server as another phone's user (the server takes the uid parameter as the caller). */
    public static String callAs(long uid, String path, String params) {
        try {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StubServer.baseUrl() + path + "?uid=" + uid + "&" + params).openConnection();
            c.setRequestMethod("POST");
            return new String(c.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Another phone's user says text in a room (delivered by the chat room), then this user taps that line on the public screen. */
    static View tapLineOf(Activity room, long from, long roomId, String text) {
        ChatRoomCore.sendAs(String.valueOf(from), String.valueOf(roomId), text, null);
        StandIn.await(() -> publicScreen(room).contains(text));
        View line = find(room.findViewById(R.id.message_view), text, false);
        line.performClick();
        StandIn.await(() -> shown(R.id.attention_btn) != null);
        return shown(R.id.attention_btn).getWindow().getDecorView();
    }

    /** The last shown dialog that holds the view (earlier rooms' screens stay alive in this JVM and may show their own). */
    static android.app.Dialog shown(int viewId) {
        java.util.List<android.app.Dialog> all = ShadowDialog.getShownDialogs();
        for (int i = all.size() - 1; i >= 0; i--) if (all.get(i).isShowing() && all.get(i).findViewById(viewId) != null) return all.get(i);
        return null;
    }

    private static View find(View v, String text, boolean exact) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && (exact ? text.equals(((TextView) v).getText().toString()) : ((TextView) v).getText().toString().contains(text))) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text, exact);
            if (f != null) return f;
        }
        return null;
    }

    /** The public screen's lines, laid out at a phone's size (the stand-in layout leaves it no height of its own). */
    static String publicScreen(Activity a) {
        return texts(laidOut(a.findViewById(R.id.message_view)));
    }

    /** J17: minimising keeps the room and the home screen's floating avatar goes back into it; leaving from the top menu tells the server and the chat room. */
    @Test
    public void minimisingKeepsTheRoomAndLeavingTellsTheServerAndTheChatRoom() {
        StandIn.login("13900000003", "secret1");
        long owner = StubServer.store().userByPhone("13800000003").getUid();
        long me = StubServer.store().userByPhone("13900000003").getUid();
        String roomId = String.valueOf(StubServer.store().roomOf(owner).getRoomId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AVRoomActivity room = enter("13800000003", "交友大厅");
        room.findViewById(R.id.iv_back).performClick();
        assertTrue(room.isFinishing());
        View avatar = main.findViewById(R.id.avatar_image_layout);
        StandIn.await(() -> avatar.getVisibility() == View.VISIBLE);
        assertTrue(StubServer.store().roomOf(owner).getOnline().contains(me));
        shadowOf(main).clearNextStartedActivities();
        avatar.performClick();
        Intent back = shadowOf(main).getNextStartedActivity();
        assertEquals(owner, back.getLongExtra("ROOM_UID", 0));

        AVRoomActivity again = Robolectric.buildActivity(AVRoomActivity.class, back).setup().get();
        StandIn.await(() -> texts(again).contains("交友大厅"));
        again.findViewById(R.id.room_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出房间");
        StandIn.await(() -> !StubServer.store().roomOf(owner).getOnline().contains(me));
        assertTrue(again.isFinishing());
        assertFalse(ChatRoomCore.fetchMembersByIds(roomId, java.util.List.of(String.valueOf(me))).data.get(0).isOnline());
    }

    /** J18: a listener takes a free seat, mutes and unmutes, sets a clock on it (J25), and leaves it from the own card; a seat the owner locked can't be taken; once the owner opens the queue the listener joins and leaves it, and on a mic no longer sees it. */
    @Test
    public void aListenerTakesAFreeSeatMutesAndLeavesItButNotALockedOne() throws Exception {
        StandIn.login("13900000004", "secret1");
        long owner = StubServer.store().userByPhone("13800000001").getUid();
        long me = StubServer.store().userByPhone("13900000004").getUid();
        AVRoomActivity room = enter("13800000001", "星光夜话");
        seat(room, 0).findViewById(R.id.up_image).performClick();
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(me));
        assertEquals(Long.valueOf(me), StubServer.store().roomOf(owner).getMics().get(0));
        boolean muted = AudioEngineManager.get().isMute();
        room.findViewById(R.id.icon_room_open_mic).performClick();
        assertEquals(!muted, AudioEngineManager.get().isMute());
        room.findViewById(R.id.icon_room_open_mic).performClick();
        assertEquals(muted, AudioEngineManager.get().isMute());
        // the clock entry is for whoever sits on a seat, and the countdown shows on the listener's own seat
        room.findViewById(R.id.icon_more).performClick();
        android.app.Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more.findViewById(R.id.tv_time).isShown());
        more.findViewById(R.id.tv_time).performClick();
        android.app.Dialog clock = ShadowDialog.getLatestDialog();
        clock.findViewById(R.id.rb_time_1).performClick();
        clock.findViewById(R.id.tv_ok).performClick();
        StandIn.await(() -> !clock.isShowing() && seat(room, 0).findViewById(R.id.stv_clock).isShown());

        room.findViewById(R.id.room_title).performClick();
        StandIn.await(() -> shown(R.id.iv_close_dialog) != null);
        View online = shown(R.id.iv_close_dialog).getWindow().getDecorView();
        StandIn.await(() -> texts(laidOut(online)).contains("|" + me));
        click(online, String.valueOf(me));
        StandIn.await(() -> shown(R.id.attention_btn) != null && texts(shown(R.id.attention_btn).getWindow().getDecorView()).contains("下麦"));
        click(shown(R.id.attention_btn).getWindow().getDecorView(), "下麦");
        StandIn.await(() -> !AvRoomDataManager.get().isOnMic(me));
        assertFalse(StubServer.store().roomOf(owner).getMics().containsValue(me));

        callAs(owner, "room/mic/lockpos", "roomUid=" + owner + "&position=1&state=1");
        StandIn.await(() -> seat(room, 1).findViewById(R.id.lock_image).getVisibility() == View.VISIBLE);
        seat(room, 1).findViewById(R.id.lock_image).performClick();
        long until = System.currentTimeMillis() + 1500;
        StandIn.await(() -> System.currentTimeMillis() > until);
        assertFalse(AvRoomDataManager.get().isOnMic(me));
        assertFalse(StubServer.store().roomOf(owner).getMics().containsValue(me));

        long roomId = StubServer.store().roomOf(owner).getRoomId();
        callAs(owner, "room/mic-waiting/queue/open", "roomId=" + roomId);
        View queue = room.findViewById(R.id.tv_queue_mic);
        StandIn.await(queue::isShown);
        assertEquals("我要参加", ((TextView) queue).getText().toString());
        queue.performClick();
        StandIn.await(() -> shown(R.id.tv_add_queue) != null);
        shown(R.id.tv_add_queue).findViewById(R.id.tv_add_queue).performClick();
        StandIn.await(() -> "等待中1".equals(((TextView) queue).getText().toString()));
        assertTrue(callAs(me, "room/mic-waiting/queue/user", "roomId=" + roomId).contains("\"uid\":" + me));
        long later = System.currentTimeMillis() + 1100;
        StandIn.await(() -> System.currentTimeMillis() > later);
        queue.performClick();
        StandIn.await(() -> shown(R.id.tv_add_queue) != null);
        TextView leave = shown(R.id.tv_add_queue).findViewById(R.id.tv_add_queue);
        assertEquals("取消参加", leave.getText().toString());
        leave.performClick();
        StandIn.await(() -> "我要参加".equals(((TextView) queue).getText().toString()));
        assertFalse(callAs(me, "room/mic-waiting/queue/user", "roomId=" + roomId).contains("\"uid\":" + me));

        // a listener who sits on a mic no longer sees the queue entry
        seat(room, 0).findViewById(R.id.up_image).performClick();
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(me) && !queue.isShown());
    }

    /** Signs a new phone up, opens its own room through the app's room model (as the "my room" entry does) and enters it. */
    static AVRoomActivity ownRoom(String phone, String title) {
        openRoom(phone, title);
        return enter(phone, title);
    }

    /** The owner buys background 1 and opens the "more" menu's theme grid; returns the menu once the grid shows the default and the bought theme. */
    static android.app.Dialog themesWithABoughtBackground(AVRoomActivity room, long me) {
        StubServer.store().addGold(me, 200);
        callAs(me, "background/buy", "bgId=1");
        room.findViewById(R.id.icon_more).performClick();
        android.app.Dialog more = ShadowDialog.getLatestDialog();
        more.findViewById(R.id.tv_theme).performClick();
        androidx.recyclerview.widget.RecyclerView themes = more.findViewById(R.id.recyclerView);
        StandIn.await(() -> laidOut(more.getWindow().getDecorView()) != null && themes.getChildCount() == 2);
        return more;
    }

    /** Signs a new phone up and opens its own room through the app's room model; returns the owner's uid. */
    public static long openRoom(String phone, String title) {
        StandIn.login(phone, "secret1");
        long owner = StubServer.store().userByPhone(phone).getUid();
        com.minevo.xchat_android_core.room.bean.RoomInfo info = new com.minevo.xchat_android_core.room.bean.RoomInfo();
        info.title = title;
        StandIn.done(com.minevo.xchat_android_core.room.model.AvRoomModel.get().openRoom(owner, 3, info));
        return owner;
    }

    /** J24: the owner renames the room and sets a password in the room settings; the server keeps them and the room screen shows the new title; the notice icon offers the owner its edit button. */
    @Test
    public void roomSettingsChangeWhatTheServerAndTheRoomShow() {
        AVRoomActivity room = ownRoom("13900000005", "五号小屋");
        long me = StubServer.store().userByPhone("13900000005").getUid();
        room.findViewById(R.id.room_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房间设置");
        Intent intent = shadowOf(room).getNextStartedActivity();
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class, intent).setup().get();
        ((EditText) settings.findViewById(R.id.name_edit)).setText("五号歌厅");
        ((EditText) settings.findViewById(R.id.pwd_edit)).setText("2468");
        settings.findViewById(R.id.tv_save).performClick();
        StandIn.await(settings::isFinishing);
        assertEquals("五号歌厅", StubServer.store().roomOf(me).json().get("title"));
        assertEquals("2468", StubServer.store().roomOf(me).json().get("roomPwd"));
        StandIn.await(() -> texts(room).contains("五号歌厅"));
        room.findViewById(R.id.iv_notice).performClick();
        StandIn.await(() -> shown(R.id.tv_edit) != null && shown(R.id.tv_edit).findViewById(R.id.tv_edit).isShown());
    }

    /** J24: a user made admin is told so; an admin who empties the title in the room settings gives the room its default title, named after its owner, not the admin. */
    @Test
    public void anAdminEmptyingTheTitleGivesTheRoomItsOwnersDefaultTitle() throws Exception {
        StandIn.login("13900000212", "secret1");
        long admin = StubServer.store().userByPhone("13900000212").getUid();
        callAs(admin, "user/v2/update", "nick=" + java.net.URLEncoder.encode("十二号", "UTF-8"));
        StandIn.login("13900000211", "secret1");
        long owner = StubServer.store().userByPhone("13900000211").getUid();
        callAs(owner, "user/v2/update", "nick=" + java.net.URLEncoder.encode("十一号房主", "UTF-8"));
        com.minevo.xchat_android_core.room.bean.RoomInfo info = new com.minevo.xchat_android_core.room.bean.RoomInfo();
        info.title = "十一号小屋";
        StandIn.done(com.minevo.xchat_android_core.room.model.AvRoomModel.get().openRoom(owner, 3, info));
        StandIn.done(com.minevo.xchat_android_core.auth.AuthModel.get().login("13900000212", "secret1"));
        StandIn.done(com.minevo.xchat_android_core.user.UserModel.get().requestUserInfo(admin));
        AVRoomActivity room = enter("13900000211", "十一号小屋");
        // the owner makes the user an admin (the caller in the header, the target as "uid")
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(StubServer.baseUrl() + "room/admin?add=true&roomId="
                + StubServer.store().roomOf(owner).getRoomId() + "&uid=" + admin).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("pub_uid", String.valueOf(owner));
        c.getInputStream().readAllBytes();
        StandIn.await(() -> AvRoomDataManager.get().isRoomAdmin());
        // the user made admin is told so
        StandIn.await(() -> ShadowToast.showedToast("已设为管理员"));
        room.findViewById(R.id.room_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房间设置");
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        ((EditText) settings.findViewById(R.id.name_edit)).setText("");
        settings.findViewById(R.id.tv_save).performClick();
        StandIn.await(settings::isFinishing);
        assertEquals("十一号房主的房间", StubServer.store().roomOf(owner).json().get("title"));
    }

    /** J23: the owner locks an empty seat from its menu, makes a user who spoke an admin from the user's card, then kicks them out of the room. */
    @Test
    public void theOwnerLocksASeatAndMakesAnAdmin() {
        AVRoomActivity room = ownRoom("13900000007", "七号小屋");
        long me = StubServer.store().userByPhone("13900000007").getUid();
        long roomId = StubServer.store().roomOf(me).getRoomId();
        seat(room, 1).findViewById(R.id.up_image).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "封麦");
        StandIn.await(() -> seat(room, 1).findViewById(R.id.lock_image).getVisibility() == View.VISIBLE);

        long ajie = StubServer.store().userByPhone("13800000002").getUid();
        View card = tapLineOf(room, ajie, roomId, "房主好呀");
        StandIn.await(() -> texts(card).contains("设为管理员"));
        click(card, "设为管理员");
        // the chat room tells the app before the server's answer, which brings the toast
        StandIn.await(() -> AvRoomDataManager.get().isRoomAdmin(String.valueOf(ajie)) && "设置管理员成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("设置管理员成功", ShadowToast.getTextOfLatestToast());

        ChatRoomCore.enterAs(String.valueOf(ajie), String.valueOf(roomId));
        View again = tapLineOf(room, ajie, roomId, "我又来了");
        StandIn.await(() -> texts(again).contains("踢出房间"));
        click(again, "踢出房间");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> !ChatRoomCore.fetchMembersByIds(String.valueOf(roomId), java.util.List.of(String.valueOf(ajie))).data.get(0).isOnline());
    }

    /** J22: a listener taps another user's line on the public screen; the card shows who it is, its follow, chat and report words, and follows them on the server. */
    @Test
    public void aUserCardShowsTheUserAndFollowsThem() throws Exception {
        StandIn.login("13900000006", "secret1");
        long me = StubServer.store().userByPhone("13900000006").getUid();
        long owner = StubServer.store().userByPhone("13800000003").getUid();
        AVRoomActivity room = enter("13800000003", "交友大厅");
        LikeAnswers answers = new LikeAnswers();
        org.greenrobot.eventbus.EventBus.getDefault().register(answers);
        View card = tapLineOf(room, owner, StubServer.store().roomOf(owner).getRoomId(), "欢迎新朋友");
        StandIn.await(() -> texts(card).contains("小悠"));
        assertTrue(texts(card).contains("|关注|私聊|举报|"));
        // the card's own "do I follow them?" answer comes first, so it can't undo the follow's word
        StandIn.await(() -> answers.count.get() > 0);
        org.greenrobot.eventbus.EventBus.getDefault().unregister(answers);
        card.findViewById(R.id.attention_btn).performClick();
        StandIn.await(() -> "已关注".contentEquals(((TextView) card.findViewById(R.id.attention_btn)).getText()));
        assertTrue(callAs(me, "fans/islike", "isLikeUid=" + owner).contains("\"data\":true"));
    }

    /** Counts the answers to the user card's "do I follow them?" question. */
    public static class LikeAnswers {
        final java.util.concurrent.atomic.AtomicInteger count = new java.util.concurrent.atomic.AtomicInteger();

        @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
        public void onIsLiked(com.minevo.xchat_android_core.praise.event.IsLikedEvent event) {
            count.incrementAndGet();
        }
    }

    /** J25: from the bottom "more" menu the owner opens the mic queue (server and room bar follow) and mutes the room's sound. */
    @Test
    public void theMoreMenuOpensTheQueueAndMutesTheSound() {
        AVRoomActivity room = ownRoom("13900000008", "八号小屋");
        long me = StubServer.store().userByPhone("13900000008").getUid();
        room.findViewById(R.id.icon_more).performClick();
        View more = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(more, "开启排麦");
        StandIn.await(() -> "已开启排麦".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(true, StubServer.store().roomOf(me).json().get("openQueueWaitingMode"));
        StandIn.await(() -> room.findViewById(R.id.tv_queue_mic).isShown());

        room.findViewById(R.id.icon_more).performClick();
        View again = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(again).contains("关闭排麦"));
        boolean remoteMute = AudioEngineManager.get().isRemoteMute();
        again.findViewById(R.id.tv_remote_mute).performClick();
        assertEquals(!remoteMute, AudioEngineManager.get().isRemoteMute());
        assertTrue(texts(again).contains(remoteMute ? "关闭声音" : "开启声音"));
    }

    /** J26: the welcome icon on an entering user's line opens the owner's welcome list; an edited welcome is kept on the server and, sent, shows on the public screen. */
    @Test
    public void aWelcomeIsEditedAndSentToAnEnteringUser() {
        // the app's start-up settings (read at launch) switch the welcome feature on
        StandIn.await(() -> com.minevo.xchat_android_core.initial.InitialModel.get().getCacheInitInfo().isWelcomeOpen());
        AVRoomActivity room = ownRoom("13900000009", "九号小屋");
        long me = StubServer.store().userByPhone("13900000009").getUid();
        long ajie = StubServer.store().userByPhone("13800000002").getUid();
        ChatRoomCore.enterAs(String.valueOf(ajie), String.valueOf(StubServer.store().roomOf(me).getRoomId()));
        StandIn.await(() -> publicScreen(room).contains("阿杰 进入了房间"));
        TextView line = (TextView) find(room.findViewById(R.id.message_view), "阿杰 进入了房间", false);
        ((android.text.Spanned) line.getText()).getSpans(0, line.length(), com.minevo.doudou.avroom.widget.WelcomeMessageSpan.class)[0].onClick(line);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView list = dialog.findViewById(R.id.rv_welcome_message);
        StandIn.await(() -> laidOut(dialog.getWindow().getDecorView()) != null && list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        ((EditText) dialog.findViewById(R.id.input_edit)).setText("阿杰欢迎你");
        dialog.findViewById(R.id.input_save).performClick();
        StandIn.await(() -> dialog.findViewById(R.id.input_layout).getVisibility() == View.GONE);
        assertTrue(callAs(me, "room/welcome", "").contains("阿杰欢迎你"));
        list.getChildAt(0).findViewById(R.id.tv_message).performClick();
        StandIn.await(() -> publicScreen(room).contains("阿杰欢迎你"));
    }

    /** J27: after another user gifts the owner in the room, its rank dialog lists the room on the half-hour board and the sender among its contributors; a week-star gift tab switches the week-star list, the in-room board switches period (a gift of last week counts for neither this week nor the day) and to charm. */
    @Test
    public void roomRankingsComeFromTheGiftsSent() throws Exception {
        AVRoomActivity room = ownRoom("13900000010", "十号小屋");
        long owner = StubServer.store().userByPhone("13900000010").getUid();
        long xiaoyou = StubServer.store().userByPhone("13800000003").getUid();
        StubServer.store().addGold(xiaoyou, 100);
        callAs(xiaoyou, "gift/v2/sendNormal", "giftId=2&giftNum=1&targetUids=" + owner + "&roomUid=" + owner);
        // 阿杰's gift here was sent in the last moment of last week, within the last 7 days
        long ajie = StubServer.store().userByPhone("13800000002").getUid();
        StubServer.store().addGold(ajie, 100);
        callAs(ajie, "gift/v2/sendNormal", "giftId=2&giftNum=1&targetUids=" + owner + "&roomUid=" + owner);
        java.lang.reflect.Field time = stubserver.Store.Txn.class.getDeclaredField("time");
        time.setAccessible(true);
        long lastWeek = java.time.LocalDate.now().with(java.time.DayOfWeek.MONDAY).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli() - 1;
        for (stubserver.Store.Txn t : StubServer.store().transactions()) if (t.getUid() == ajie && "giftOut".equals(t.getKind())) time.setLong(t, lastWeek);
        room.findViewById(R.id.iv_contribute_list).performClick();
        StandIn.await(() -> shown(R.id.vp_room_rank) != null);
        View ranks = shown(R.id.vp_room_rank).getWindow().getDecorView();
        // the half-hour board and the contributors come in separate answers
        StandIn.await(() -> texts(laidOut(ranks)).contains("|小悠|10贡献值") && texts(ranks).contains("|十号小屋|10|"));
        assertTrue(texts(ranks).contains("|十号小屋|10|"));
        // a week-star gift tab turns the week-star list to that gift's board
        click(ranks, "周星榜");
        StandIn.await(() -> texts(ranks).contains("|爱心|"));
        click(ranks, "爱心");
        View weekStar = ranks.findViewById(R.id.layout_room_rank_gift_2);
        while (weekStar.findViewById(R.id.vp_room_rank) == null) weekStar = (View) weekStar.getParent();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) weekStar.findViewById(R.id.vp_room_rank)).getCurrentItem());
        // the in-room tab's period radio turns its list to that period, its charm radio to the charm board
        click(ranks, "房间内");
        View week = StandIn.withText(ranks, "周榜");
        week.performClick();
        View period = (View) week.getParent().getParent();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) period.findViewById(R.id.vp_room_rank)).getCurrentItem());
        // the week board is this calendar week's: 小悠's gift, not 阿杰's of last week; the day board has no 阿杰 either
        androidx.fragment.app.FragmentPagerAdapter periods = (androidx.fragment.app.FragmentPagerAdapter) ((androidx.viewpager.widget.ViewPager) period.findViewById(R.id.vp_room_rank)).getAdapter();
        StandIn.await(() -> texts(laidOut(periods.getItem(1).getView())).contains("|小悠|"));
        assertFalse(texts(laidOut(periods.getItem(1).getView())).contains("|阿杰|"));
        assertFalse(texts(laidOut(periods.getItem(0).getView())).contains("|阿杰|"));
        ranks.findViewById(R.id.rb_room_rank_charm).performClick();
        View inside = (View) ranks.findViewById(R.id.rg_room_rank_inside_room).getParent();
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) inside.findViewById(R.id.vp_room_rank)).getCurrentItem());
    }

    /** J28: the room's message button opens the in-room messages; a private message from another user is listed and opens the in-room chat with them. */
    @Test
    public void roomMessagesListAPrivateMessageAndOpenTheChat() {
        StandIn.login("13900000011", "secret1");
        long me = StubServer.store().userByPhone("13900000011").getUid();
        long ajie = StubServer.store().userByPhone("13800000002").getUid();
        AVRoomActivity room = enter("13800000001", "星光夜话");
        com.netease.nimlib.impl.NimCore.sendP2P(String.valueOf(ajie), String.valueOf(me), "房间里见", null);
        room.findViewById(R.id.iv_room_message).performClick();
        Intent intent = shadowOf(room).getNextStartedActivity();
        RoomMsgActivity messages = Robolectric.buildActivity(RoomMsgActivity.class, intent).setup().get();
        StandIn.await(() -> !messages.getSupportFragmentManager().getFragments().isEmpty());
        View recent = messages.getSupportFragmentManager().getFragments().get(0).getView();
        StandIn.await(() -> texts(laidOut(recent)).contains("房间里见"));
        click(recent, "房间里见");
        Intent chat = shadowOf(messages).getNextStartedActivity();
        assertEquals(com.minevo.doudou.ui.im.avtivity.NimRoomP2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(String.valueOf(ajie), chat.getStringExtra("account"));
    }

    /** J23/J24: the owner blacklists a user from the user card; the room's blacklist screen counts them and they can no longer enter the room. */
    @Test
    public void aUserBlacklistedFromTheCardIsListedAndCannotEnter() {
        StandIn.login("13900000013", "secret1");
        long him = StubServer.store().userByPhone("13900000013").getUid();
        AVRoomActivity room = ownRoom("13900000012", "十二号小屋");
        long me = StubServer.store().userByPhone("13900000012").getUid();
        long roomId = StubServer.store().roomOf(me).getRoomId();
        ChatRoomCore.enterAs(String.valueOf(him), String.valueOf(roomId));
        View card = tapLineOf(room, him, roomId, "我来捣乱");
        StandIn.await(() -> texts(card).contains("加入黑名单"));
        click(card, "加入黑名单");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> ChatRoomCore.fetchMembersByIds(String.valueOf(roomId), java.util.List.of(String.valueOf(him))).data.get(0).isInBlackList());

        room.findViewById(R.id.room_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房间设置");
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.black_layout).performClick();
        Activity black = Robolectric.buildActivity(com.minevo.doudou.avroom.activity.RoomBlackListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        StandIn.await(() -> texts(black).contains("黑名单1人"));

        room.findViewById(R.id.room_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出房间");
        StandIn.await(() -> AvRoomDataManager.get().mCurrentRoomInfo == null && !StubServer.store().roomOf(me).getOnline().contains(me));
        StandIn.done(com.minevo.xchat_android_core.auth.AuthModel.get().login("13900000013", "secret1"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", me);
        AVRoomActivity again = Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
        StandIn.await(again::isFinishing);
        assertEquals("已加入黑名单", ShadowToast.getTextOfLatestToast());
    }

    /** J24: an admin made from the user card is on the room's admin list, and removing them there takes the role back in the room. */
    @Test
    public void theAdminListShowsAnAdminAndRemovesThem() {
        AVRoomActivity room = ownRoom("13900000014", "十四号小屋");
        long me = StubServer.store().userByPhone("13900000014").getUid();
        long roomId = StubServer.store().roomOf(me).getRoomId();
        long xiaoyou = StubServer.store().userByPhone("13800000003").getUid();
        View card = tapLineOf(room, xiaoyou, roomId, "想当管理");
        StandIn.await(() -> texts(card).contains("设为管理员"));
        click(card, "设为管理员");
        StandIn.await(() -> AvRoomDataManager.get().isRoomAdmin(String.valueOf(xiaoyou)) && ShadowToast.showedToast("设置管理员成功"));

        room.findViewById(R.id.room_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房间设置");
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.manager_layout).performClick();
        Activity admins = Robolectric.buildActivity(com.minevo.doudou.avroom.activity.RoomManagerListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        StandIn.await(() -> texts(laidOut(admins.getWindow().getDecorView())).contains("管理员1人") && texts(admins).contains("|小悠"));
        admins.findViewById(R.id.remove_opration).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(admins).contains("管理员0人"));
        StandIn.await(() -> !AvRoomDataManager.get().isRoomAdmin(String.valueOf(xiaoyou)));
    }

    /** J23: with the charm board on, the owner clears a seated user's charm from his card, takes him off the mic, invites him back to another seat, and takes a blacklisted user off the blacklist screen. */
    @Test
    public void theOwnerClearsCharmMovesAUserOffAndOnTheMicAndUnblacklists() {
        AVRoomActivity room = ownRoom("13900000041", "四一号小屋");
        long me = StubServer.store().userByPhone("13900000041").getUid();
        long roomId = StubServer.store().roomOf(me).getRoomId();
        long ajie = StubServer.store().userByPhone("13800000002").getUid();
        long xiaoyou = StubServer.store().userByPhone("13800000003").getUid();
        ChatRoomCore.enterAs(String.valueOf(ajie), String.valueOf(roomId));
        room.findViewById(R.id.icon_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "开启魅力值");
        StandIn.await(() -> AvRoomDataManager.get().isShowGiftValue());
        // ajie takes seat 2 (his app joins the board), xiaoyou gifts him and the server tells the room the board's values
        callAs(ajie, "room/mic/upmic", "roomId=" + roomId + "&position=2");
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(ajie));
        callAs(ajie, "room/gift/value/up/mic", "roomUid=" + me + "&micUid=" + ajie + "&position=2");
        StubServer.store().addGold(xiaoyou, 100);
        callAs(xiaoyou, "gift/v2/sendNormal", "giftId=2&giftNum=1&targetUids=" + ajie + "&roomUid=" + me);
        StandIn.await(() -> "10".contentEquals(((TextView) seat(room, 2).findViewById(R.id.tv_charm_value)).getText()));
        seat(room, 2).findViewById(R.id.avatar).performClick();
        StandIn.await(() -> shown(R.id.attention_btn) != null && texts(shown(R.id.attention_btn).getWindow().getDecorView()).contains("清除魅力值"));
        click(shown(R.id.attention_btn).getWindow().getDecorView(), "清除魅力值");
        StandIn.await(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()) && "0".contentEquals(((TextView) seat(room, 2).findViewById(R.id.tv_charm_value)).getText()));
        assertTrue(callAs(me, "room/gift/value/get", "roomUid=" + me).contains("\"uid\":" + ajie + ",\"position\":2,\"giftValue\":0"));

        seat(room, 2).findViewById(R.id.avatar).performClick();
        StandIn.await(() -> shown(R.id.attention_btn) != null && texts(shown(R.id.attention_btn).getWindow().getDecorView()).contains("抱Ta下麦"));
        click(shown(R.id.attention_btn).getWindow().getDecorView(), "抱Ta下麦");
        StandIn.await(() -> !AvRoomDataManager.get().isOnMic(ajie));
        assertFalse(StubServer.store().roomOf(me).getMics().containsValue(ajie));
        View card = tapLineOf(room, ajie, roomId, "再抱我上去");
        StandIn.await(() -> texts(card).contains("抱Ta上麦"));
        click(card, "抱Ta上麦");
        StandIn.await(() -> shown(R.id.tv_confirm) != null && texts(laidOut(shown(R.id.tv_confirm).getWindow().getDecorView())).contains("|5|"));
        View seats = shown(R.id.tv_confirm).getWindow().getDecorView();
        click(seats, "5");
        seats.findViewById(R.id.tv_confirm).performClick();
        StandIn.await(() -> AvRoomDataManager.get().getMicPosition(ajie) == 4 && "抱Ta上麦成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Long.valueOf(ajie), StubServer.store().roomOf(me).getMics().get(4));

        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.chatroom.ChatRoomService.class)
                .markChatRoomBlackList(true, new com.netease.nimlib.sdk.chatroom.model.MemberOption(String.valueOf(roomId), String.valueOf(ajie)));
        room.findViewById(R.id.room_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "房间设置");
        RoomSettingActivity settings = Robolectric.buildActivity(RoomSettingActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.black_layout).performClick();
        Activity black = Robolectric.buildActivity(com.minevo.doudou.avroom.activity.RoomBlackListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        androidx.recyclerview.widget.RecyclerView list = black.findViewById(R.id.recycler_view);
        StandIn.await(() -> texts(laidOut(black.getWindow().getDecorView())).contains("黑名单1人") && list.getChildCount() == 1);
        list.getChildAt(0).findViewById(R.id.remove_operation).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(texts(black).contains("黑名单0人"));
        assertFalse(ChatRoomCore.fetchMembersByIds(String.valueOf(roomId), java.util.List.of(String.valueOf(ajie))).data.get(0).isInBlackList());
    }

    /** J25: the owner turns the public screen off from the top menu (the room says so and refuses texts), turns the own gift effects off, opens the report page; from the "more" menu picks a bought background as the room theme and sets a clock on the own seat. */
    @Test
    public void theOwnerClosesThePublicScreenAndSetsAClock() {
        AVRoomActivity room = ownRoom("13900000042", "四二号小屋");
        long me = StubServer.store().userByPhone("13900000042").getUid();
        room.findViewById(R.id.room_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭房间公屏");
        StandIn.await(() -> publicScreen(room).contains("管理员已关闭聊天公屏"));
        assertEquals(true, StubServer.store().roomOf(me).json().get("closeScreen"));
        room.findViewById(R.id.icon_room_send_msg).performClick();
        ((EditText) room.findViewById(R.id.input_edit)).setText("还能说话吗");
        room.findViewById(R.id.input_send).performClick();
        assertEquals("房间公屏已关闭", ShadowToast.getTextOfLatestToast());
        room.findViewById(R.id.room_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "关闭我的礼物特效");
        assertEquals("礼物特效已关闭", ShadowToast.getTextOfLatestToast());
        room.findViewById(R.id.room_more).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报房间");
        assertTrue(StandIn.next(room, com.minevo.doudou.ui.webview.CommonWebViewActivity.class).getStringExtra("url").endsWith("report/index.html?reportUid=" + me));

        android.app.Dialog more = themesWithABoughtBackground(room, me);
        androidx.recyclerview.widget.RecyclerView themes = more.findViewById(R.id.recyclerView);
        themes.getChildAt(0).performClick();
        StandIn.await(() -> !more.isShowing() && AvRoomDataManager.get().mCurrentRoomInfo.getBackground() != null);
        assertEquals(1L, ((Number) ((java.util.Map<?, ?>) StubServer.store().roomOf(me).json().get("background")).get("id")).longValue());

        seat(room, -1).findViewById(R.id.up_image).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移到此座位");
        StandIn.await(() -> AvRoomDataManager.get().isOwnerOnMic());
        room.findViewById(R.id.icon_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_time).performClick();
        android.app.Dialog clock = ShadowDialog.getLatestDialog();
        clock.findViewById(R.id.rb_time_1).performClick();
        clock.findViewById(R.id.tv_ok).performClick();
        StandIn.await(() -> !clock.isShowing() && seat(room, -1).findViewById(R.id.stv_clock).isShown());
    }

    /** J25: when the "more" menu's list of backgrounds fails (here the owner signed in on another phone), the owner is told why. */
    @Test
    public void theMoreMenuTellsWhyItsBackgroundListFailed() {
        AVRoomActivity room = ownRoom("13900000465", "四六五号小屋");
        long me = StubServer.store().userByPhone("13900000465").getUid();
        callAs(me, "oauth/token", "phone=13900000465&password=secret1");
        room.findViewById(R.id.icon_more).performClick();
        StandIn.await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** J25: when picking a bought background fails (here the owner signed in on another phone), the owner is told why. */
    @Test
    public void theMoreMenuTellsWhyPickingABackgroundFailed() {
        AVRoomActivity room = ownRoom("13900000466", "四六六号小屋");
        long me = StubServer.store().userByPhone("13900000466").getUid();
        android.app.Dialog more = themesWithABoughtBackground(room, me);
        androidx.recyclerview.widget.RecyclerView themes = more.findViewById(R.id.recyclerView);
        callAs(me, "oauth/token", "phone=13900000466&password=secret1");
        themes.getChildAt(0).performClick();
        StandIn.await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
    }
}
