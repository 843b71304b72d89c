package com.minevo.doudou.avroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PkDatingTest {

    /** J32: in a blind-date room the host on the host seat moves the game on step by step from the room's step button; the server keeps the step and the button names the next one. */
    @Test
    public void theHostMovesTheBlindDateOnStepByStep() {
        AVRoomActivity room = RoomTest.ownRoom("13922000001", "相亲小屋");
        long me = StubServer.store().userByPhone("13922000001").getUid();
        RoomTest.callAs(me, "room/update", "playType=2");
        StandIn.await(AvRoomDataManager.get()::isDatingMode);
        RoomTest.seat(room, -1).findViewById(R.id.up_image).performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移到此座位当主持人");
        StandIn.await(() -> AvRoomDataManager.get().isPreside(me));
        TextView next = room.findViewById(R.id.tv_dating_next);
        StandIn.await(next::isShown);
        assertEquals("开始本轮", next.getText().toString());
        next.performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> "心动选人".equals(next.getText().toString()));
        assertEquals("1", StubServer.store().roomOf(me).json().get("blindDateState").toString());
        next.performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> "公布心动".equals(next.getText().toString()));
        assertEquals("2", StubServer.store().roomOf(me).json().get("blindDateState").toString());
    }
    /** J31: in a clan PK room the host on the host seat invites a member onto a red seat from the member's card and starts the created PK once each side has a member on the mics; a gift to the red member during the PK scores for red; the host force-ends it, the room shows the result and the host closes it for a new round; the host, in the red member's clan, got the start as a guild notice in private messages, and tapping it opens the room. */
    @Test
    public void theHostRunsAClanPkToItsResult() {
        AVRoomActivity room = RoomTest.ownRoom("13922000002", "PK小屋");
        long me = StubServer.store().userByPhone("13922000002").getUid();
        String roomId = String.valueOf(StubServer.store().roomOf(me).getRoomId());
        RoomTest.callAs(me, "clanPk/createPk", "roomUid=" + me);
        RoomTest.callAs(me, "hall/joinByCode", "code=H1"); // the host joins the clan of the red member
        RoomTest.callAs(me, "room/update", "playType=3");
        StandIn.await(AvRoomDataManager.get()::isPkMode);
        RoomTest.seat(room, -1).findViewById(R.id.up_image).performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移到此座位当主持人");
        StandIn.await(() -> AvRoomDataManager.get().isPkPreside(me));
        long red = StubServer.store().userByPhone("13800000002").getUid();
        long blue = StubServer.store().userByPhone("13800000003").getUid();
        View card = RoomTest.tapLineOf(room, red, Long.parseLong(roomId), "我来打PK");
        StandIn.await(() -> StandIn.texts(card).contains("抱Ta上麦"));
        RoomTest.click(card, "抱Ta上麦");
        StandIn.await(() -> RoomTest.shown(R.id.tv_confirm) != null);
        android.app.Dialog invite = RoomTest.shown(R.id.tv_confirm);
        ((android.view.ViewGroup) RoomTest.laidOut(invite.findViewById(R.id.recycler_view))).getChildAt(1).findViewById(R.id.tv_pos).performClick();
        invite.findViewById(R.id.tv_confirm).performClick();
        StandIn.await(() -> "抱Ta上麦成功".equals(ShadowToast.getTextOfLatestToast()) && AvRoomDataManager.get().isOnMic(red));
        View start = room.findViewById(R.id.tv_start_pk);
        StandIn.await(start::isShown);
        assertEquals("开始PK", ((TextView) start).getText().toString());
        start.performClick();
        assertEquals("红方/蓝方成员不足，无法开始pk", ShadowToast.getTextOfLatestToast());
        RoomTest.callAs(blue, "room/mic/upmic", "roomId=" + roomId + "&position=4");
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(blue));
        start.performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        View forceEnd = room.findViewById(R.id.tv_force_end_pk);
        StandIn.await(() -> forceEnd.isShown() && !start.isShown());
        assertEquals(2, pkStatus(me));
        assertEquals("强制结束", ((TextView) forceEnd).getText().toString());
        long fan = StubServer.store().userByPhone("13800000001").getUid();
        StubServer.store().addGold(fan, 100);
        RoomTest.callAs(fan, "gift/v2/sendNormal", "giftId=2&giftNum=3&targetUids=" + red + "&roomUid=" + me);
        forceEnd.performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> RoomTest.shown(R.id.tv_get_it) != null);
        android.app.Dialog result = RoomTest.shown(R.id.tv_get_it);
        assertEquals("30", ((TextView) result.findViewById(R.id.tv_red_clan_score)).getText().toString());
        assertEquals("0", ((TextView) result.findViewById(R.id.tv_blue_clan_score)).getText().toString());
        assertEquals(4, pkStatus(me));
        result.findViewById(R.id.tv_get_it).performClick();
        View finish = room.findViewById(R.id.tv_finish_pk);
        StandIn.await(() -> finish.isShown() && !forceEnd.isShown());
        assertEquals("结束PK", ((TextView) finish).getText().toString());
        finish.performClick();
        StandIn.await(() -> start.isShown() && !finish.isShown());
        assertEquals(1, pkStatus(me));
        com.minevo.doudou.MainActivity main = org.robolectric.Robolectric.buildActivity(com.minevo.doudou.MainActivity.class).setup().get();
        main.findViewById(R.id.main_msg_tab).performClick();
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentByTag("MsgFragment") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("MsgFragment").getView();
        StandIn.await(() -> StandIn.texts(tab).contains("[您收到一条公会消息]|"));
        ((View) StandIn.withText(tab, "[您收到一条公会消息]").getParent().getParent()).performClick();
        android.app.Activity chat = org.robolectric.Robolectric.buildActivity(com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity.class,
                StandIn.next(main, com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity.class)).setup().get();
        StandIn.await(() -> StandIn.texts(chat).contains("你的家族正在「PK小屋」进行家族PK，快来助力吧|"));
        RoomTest.click(chat.getWindow().getDecorView(), "你的家族正在「PK小屋」进行家族PK，快来助力吧");
        assertEquals(me, StandIn.next(chat, AVRoomActivity.class).getLongExtra("ROOM_UID", 0));
    }

    /** J32: in the pick step a guest on a mic picks another guest from that guest's card; the guest's seat shows the pick, the card offers no second pick, and when the host publishes, the public screen tells who picked whom. */
    @Test
    public void aGuestPicksAPartnerAndTheHostPublishesIt() {
        StandIn.login("13922000003", "secret1");
        long me = StubServer.store().userByPhone("13922000003").getUid();
        long owner = StubServer.store().userByPhone("13800000001").getUid();
        long partner = StubServer.store().userByPhone("13800000003").getUid();
        String roomId = String.valueOf(StubServer.store().roomOf(owner).getRoomId());
        RoomTest.callAs(owner, "room/update", "playType=2");
        RoomTest.callAs(owner, "room/mic/upmic", "roomId=" + roomId + "&position=-1");
        RoomTest.callAs(partner, "room/mic/upmic", "roomId=" + roomId + "&position=4");
        RoomTest.callAs(owner, "blind-date/state", "roomUserId=" + owner);
        RoomTest.callAs(owner, "blind-date/state", "roomUserId=" + owner);
        AVRoomActivity room = RoomTest.enter("13800000001", "星光夜话");
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(partner) && AvRoomDataManager.get().isPreside(owner));
        RoomTest.seat(room, 0).findViewById(R.id.up_image).performClick();
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(me));
        RoomTest.seat(room, 4).findViewById(R.id.avatar).performClick();
        StandIn.await(() -> RoomTest.shown(R.id.tv_select_him) != null);
        RoomTest.shown(R.id.tv_select_him).findViewById(R.id.tv_select_him).performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> RoomTest.publicScreen(room).contains("作为你的心动对象"));
        StandIn.await(() -> "选5号".equals(((TextView) RoomTest.seat(room, 0).findViewById(R.id.tv_selected_status)).getText().toString()));
        RoomTest.seat(room, 4).findViewById(R.id.avatar).performClick();
        StandIn.await(() -> RoomTest.shown(R.id.tv_select_him) != null);
        assertFalse(RoomTest.shown(R.id.tv_select_him).findViewById(R.id.tv_select_him).isShown());
        RoomTest.callAs(owner, "blind-date/state", "roomUserId=" + owner);
        StandIn.await(() -> RoomTest.publicScreen(room).contains(" 的心动对象是 小悠"));
    }

    /** J32: two guests who pick each other make a mutual pick: their seats show the picks, and when the host publishes, the public screen congratulates each of them in turn (the next line once the first one's effect has run). */
    @Test
    public void aMutualPickIsCongratulatedOnThePublicScreen() {
        AVRoomActivity room = RoomTest.ownRoom("13922000004", "牵手小屋");
        long me = StubServer.store().userByPhone("13922000004").getUid();
        long jie = StubServer.store().userByPhone("13800000002").getUid();
        long you = StubServer.store().userByPhone("13800000003").getUid();
        String roomId = String.valueOf(StubServer.store().roomOf(me).getRoomId());
        RoomTest.callAs(me, "room/update", "playType=2");
        RoomTest.callAs(jie, "room/mic/upmic", "roomId=" + roomId + "&position=1");
        RoomTest.callAs(you, "room/mic/upmic", "roomId=" + roomId + "&position=2");
        RoomTest.callAs(me, "blind-date/state", "roomUserId=" + me);
        RoomTest.callAs(me, "blind-date/state", "roomUserId=" + me);
        RoomTest.callAs(jie, "blind-date/connection", "roomUserId=" + me + "&electorUserId=" + jie + "&chosenUserId=" + you);
        RoomTest.callAs(you, "blind-date/connection", "roomUserId=" + me + "&electorUserId=" + you + "&chosenUserId=" + jie);
        StandIn.await(() -> "已选择".equals(pick(room, 1)) && "已选择".equals(pick(room, 2)));
        RoomTest.callAs(me, "blind-date/state", "roomUserId=" + me);
        StandIn.await(() -> RoomTest.publicScreen(room).contains("恭喜 阿杰 和 小悠 牵手成功") && "选3号".equals(pick(room, 1)) && "选2号".equals(pick(room, 2)));
        StandIn.await(() -> RoomTest.publicScreen(room).contains("恭喜 小悠 和 阿杰 牵手成功"));
    }

    private static String pick(AVRoomActivity room, int pos) {
        return ((TextView) RoomTest.seat(room, pos).findViewById(R.id.tv_selected_status)).getText().toString();
    }

    private static int pkStatus(long owner) {
        return Integer.parseInt(RoomTest.callAs(owner, "clanPk/getPkDetail", "roomUid=" + owner).replaceAll(".*\"status\":(\\d+).*", "$1"));
    }
}
