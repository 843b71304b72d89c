package com.minevo.doudou.avroom;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.netease.nimlib.impl.ChatRoomCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        next.performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> "心动选人".equals(next.getText().toString()));
        assertEquals("1", StubServer.store().roomOf(me).json().get("blindDateState").toString());
        next.performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> "公布心动".equals(next.getText().toString()));
        assertEquals("2", StubServer.store().roomOf(me).json().get("blindDateState").toString());
    }
    /** J31: in a clan PK room with a red and a blue member on the mics, the host on the host seat starts the created PK; the server runs it and the room offers the force-end button. */
    @Test
    public void theHostStartsAClanPk() {
        AVRoomActivity room = RoomTest.ownRoom("13922000002", "PK小屋");
        long me = StubServer.store().userByPhone("13922000002").getUid();
        String roomId = String.valueOf(StubServer.store().roomOf(me).getRoomId());
        RoomTest.callAs(me, "clanPk/createPk", "roomUid=" + me);
        RoomTest.callAs(me, "room/update", "playType=3");
        StandIn.await(AvRoomDataManager.get()::isPkMode);
        RoomTest.seat(room, -1).findViewById(R.id.up_image).performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移到此座位当主持人");
        StandIn.await(() -> AvRoomDataManager.get().isPkPreside(me));
        long red = StubServer.store().userByPhone("13800000002").getUid();
        long blue = StubServer.store().userByPhone("13800000003").getUid();
        ChatRoomCore.queueOffer(null, roomId, "0", "{\"uid\":" + red + ",\"nick\":\"阿杰\",\"gender\":1}");
        ChatRoomCore.queueOffer(null, roomId, "4", "{\"uid\":" + blue + ",\"nick\":\"小悠\",\"gender\":2}");
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(blue) && AvRoomDataManager.get().isOnMic(red));
        android.view.View start = room.findViewById(R.id.tv_start_pk);
        StandIn.await(start::isShown);
        start.performClick();
        RoomTest.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        StandIn.await(() -> room.findViewById(R.id.tv_force_end_pk).isShown());
        StandIn.await(() -> pkStatus(me) == 2);
    }

    private static int pkStatus(long owner) {
        return Integer.parseInt(RoomTest.callAs(owner, "clanPk/getPkDetail", "roomUid=" + owner).replaceAll(".*\"status\":(\\d+).*", "$1"));
    }
}
