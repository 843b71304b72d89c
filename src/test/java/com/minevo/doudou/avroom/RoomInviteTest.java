/*
 * Drives the room owner's 抱Ta上麦 flow end to end, using RoomTest's helpers to open the owner's room
 * and reach its seats. A second user joins the chat room, and tapping an empty seat opens the
 * invite screen. The invite screen's result is passed back to the room by hand, and the test waits
 * until the app and the server both place the user on seat 2.
 */
package com.minevo.doudou.avroom;

import static com.minevo.doudou.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.avroom.activity.RoomInviteActivity;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.netease.nimlib.impl.ChatRoomCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RoomInviteTest {

    /** The owner taps an empty seat, picks 抱Ta上麦 and then a listener from the room's online list; the listener sits on that seat. */
    @Test
    public void theOwnerEmbracesAnOnlineListenerOntoTheTappedSeat() {
        AVRoomActivity room = RoomTest.ownRoom("13900000091", "九一号小屋");
        try {
            long me = StubServer.store().userByPhone("13900000091").getUid();
            long ajie = StubServer.store().userByPhone("13800000002").getUid();
            // The listener has to be in the chat room first, since the invite list shows the
            // room's online users.
            ChatRoomCore.enterAs(String.valueOf(ajie), String.valueOf(StubServer.store().roomOf(me).getRoomId()));
            // Seat index 2 is the third child of the seat list, because child 0 is the host's seat
            // at position -1.
            RoomTest.seat(room, 2).findViewById(R.id.up_image).performClick();
            View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            StandIn.await(() -> texts(menu).contains("抱Ta上麦"));
            RoomTest.click(menu, "抱Ta上麦");
            Intent open = StandIn.next(room, RoomInviteActivity.class);
            // Robolectric does not start activities by itself, so the captured intent is used to
            // build the invite screen.
            ActivityController<RoomInviteActivity> invite = Robolectric.buildActivity(RoomInviteActivity.class, open).setup();
            View list = invite.get().getWindow().getDecorView();
            StandIn.await(() -> texts(RoomTest.laidOut(list)).contains("|阿杰|"));
            RoomTest.click(list, "阿杰");
            // Robolectric does not deliver a finished activity's result to its caller, so the room
            // only learns the pick through this call.
            shadowOf(room).receiveResult(open, shadowOf(invite.get()).getResultCode(), shadowOf(invite.get()).getResultIntent());
            StandIn.await(() -> AvRoomDataManager.get().getMicPosition(ajie) == 2);
            // This checks that the server store's mic map also holds the listener, not only the
            // app's local seat state.
            assertEquals(Long.valueOf(ajie), StubServer.store().roomOf(me).getMics().get(2));
        } finally {
            // closeRooms is not static, so a new instance is needed to close the room screens that
            // ownRoom recorded.
            new RoomTest().closeRooms();
        }
    }
}
