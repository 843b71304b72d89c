package com.minevo.doudou.avroom.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.minevo.doudou.StandIn.texts;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.xchat_android_core.im.custom.bean.NormalGiftAttachment;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.netease.nimlib.impl.ChatRoomCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /** Enters the seeded host's room 星光夜话. */
    public static AVRoomActivity enterRoom() {
        long owner = StubServer.store().userByPhone("13800000001").getUid();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", owner);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
        StandIn.await(() -> texts(room.getWindow().getDecorView()).contains("星光夜话"));
        return room;
    }

    /** Enters the seeded host's room, where the seeded singer 阿杰 sits on mic 1, and opens the gift dialog from the bottom bar. */
    static Dialog openGiftDialog(AVRoomActivity[] out) {
        long owner = StubServer.store().userByPhone("13800000001").getUid();
        AVRoomActivity room = enterRoom();
        out[0] = room;
        long singer = StubServer.store().userByPhone("13800000002").getUid();
        ChatRoomCore.queueOffer(null, String.valueOf(StubServer.store().roomOf(owner).getRoomId()), "0",
                "{\"uid\":" + singer + ",\"nick\":\"阿杰\",\"avatar\":\"avatar.png\",\"gender\":1}");
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(singer));
        room.findViewById(R.id.icon_room_send_gift).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView grid = d.findViewById(R.id.gridView);
        StandIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0 && grid.getChildCount() > 0);
        return d;
    }

    /** J20: a gift picked for the singer on mic costs the sender its price, credits the singer and posts it to the public screen; too little gold offers the charge screen. */
    @Test
    public void sendingAGiftDebitsTheSenderCreditsTheSingerAndPostsToThePublicScreen() throws Exception {
        StandIn.login("13911000001", "secret1");
        long me = StubServer.store().userByPhone("13911000001").getUid();
        StubServer.store().addGold(me, 100);
        AVRoomActivity[] room = new AVRoomActivity[1];
        Dialog d = openGiftDialog(room);
        RecyclerView grid = d.findViewById(R.id.gridView);
        RecyclerView avatars = d.findViewById(R.id.avatar_list);
        grid.getChildAt(1).performClick();
        StandIn.await(() -> avatars.getChildCount() > 1);
        avatars.getChildAt(1).findViewById(R.id.avatar_container).performClick();
        d.findViewById(R.id.btn_send).performClick();
        StandIn.await(() -> StubServer.store().userByPhone("13911000001").getGold() == 90);
        assertTrue(StubServer.store().userByPhone("13800000002").getDiamond() > 0);
        // the public screen's list gets the gift notice naming the receiver
        StandIn.await(() -> AvRoomDataManager.get().getChatRoomMessages().stream().anyMatch(m -> m.getAttachment() instanceof NormalGiftAttachment
                && "阿杰".equals(((NormalGiftAttachment) m.getAttachment()).getGiftReceiveInfo().getTargetNick())));
        // the sports car costs more than the 90 gold left: the server refuses and the room offers the charge screen
        grid.getChildAt(3).performClick();
        d.findViewById(R.id.btn_send).performClick();
        StandIn.await(() -> ShadowDialog.getLatestDialog() != d && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("余额不足，是否充值"));
        assertEquals(90, StubServer.store().userByPhone("13911000001").getGold());
        // a lollipop in the backpack: the 背包 tab sends it from the bag, the gold stays
        java.lang.reflect.Field backpack = stubserver.Store.User.class.getDeclaredField("backpack");
        backpack.setAccessible(true);
        @SuppressWarnings("unchecked") java.util.Map<Long, Long> bag = (java.util.Map<Long, Long>) backpack.get(StubServer.store().userByPhone("13911000001"));
        bag.put(2L, 1L);
        d.findViewById(R.id.tv_noble_gift_tab).performClick();
        StandIn.await(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        d.findViewById(R.id.btn_send).performClick();
        StandIn.await(() -> StubServer.store().transactions().stream().filter(t -> t.getUid() == me && "giftOut".equals(t.getKind())).count() == 2);
        assertEquals("0 90", bag.get(2L) + " " + StubServer.store().userByPhone("13911000001").getGold());
    }

    /** J20: a user who set no photo takes a mic; the server gives him its default avatar, so the gift dialog lists him and a gift reaches him. */
    @Test
    public void aUserWithoutAPhotoOnAMicIsListedAndGetsTheGift() {
        StandIn.login("13911000004", "secret1");
        long seated = StubServer.store().userByPhone("13911000004").getUid();
        // the new-profile screen's update without a photo
        com.minevo.doudou.avroom.RoomTest.callAs(seated, "user/v2/update", "nick=seated4&gender=1");
        StandIn.login("13911000005", "secret1");
        long me = StubServer.store().userByPhone("13911000005").getUid();
        StubServer.store().addGold(me, 100);
        com.minevo.xchat_android_core.room.bean.RoomInfo info = new com.minevo.xchat_android_core.room.bean.RoomInfo();
        info.title = "送礼小屋";
        StandIn.done(com.minevo.xchat_android_core.room.model.AvRoomModel.get().openRoom(me, 3, info));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", me);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
        StandIn.await(() -> texts(room.getWindow().getDecorView()).contains("送礼小屋"));
        com.minevo.doudou.avroom.RoomTest.callAs(seated, "room/mic/upmic", "roomId=" + StubServer.store().roomOf(me).getRoomId() + "&position=1");
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(seated));

        room.findViewById(R.id.icon_room_send_gift).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView grid = d.findViewById(R.id.gridView);
        RecyclerView avatars = d.findViewById(R.id.avatar_list);
        StandIn.await(() -> grid.getChildCount() > 1 && avatars.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        avatars.getChildAt(1).findViewById(R.id.avatar_container).performClick();
        d.findViewById(R.id.btn_send).performClick();
        StandIn.await(() -> StubServer.store().userByPhone("13911000005").getGold() == 90);
        assertTrue(StubServer.store().userByPhone("13911000004").getDiamond() > 0);
    }

    /** J20: with the room owner on the host seat and the sender on a seat, the gift dialog lists the owner and not the sender; a gift to the owner reaches the owner. */
    @Test
    public void theGiftDialogListsTheSeatedRoomOwnerAndNotTheSender() {
        StandIn.login("13911000291", "secret1");
        long me = StubServer.store().userByPhone("13911000291").getUid();
        // the new-profile update; the server gives the sender its default avatar
        com.minevo.doudou.avroom.RoomTest.callAs(me, "user/v2/update", "nick=sender291&gender=1");
        StubServer.store().addGold(me, 100);
        long owner = StubServer.store().userByPhone("13800000003").getUid();
        long roomId = StubServer.store().roomOf(owner).getRoomId();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", owner);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
        StandIn.await(() -> texts(room.getWindow().getDecorView()).contains("交友大厅"));
        com.minevo.doudou.avroom.RoomTest.callAs(owner, "room/mic/upmic", "roomId=" + roomId + "&position=-1");
        com.minevo.doudou.avroom.RoomTest.callAs(me, "room/mic/upmic", "roomId=" + roomId + "&position=0");
        StandIn.await(() -> AvRoomDataManager.get().isOnMic(owner) && AvRoomDataManager.get().isOnMic(me));

        room.findViewById(R.id.icon_room_send_gift).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView grid = d.findViewById(R.id.gridView);
        RecyclerView avatars = d.findViewById(R.id.avatar_list);
        StandIn.await(() -> grid.getChildCount() > 1 && avatars.getChildCount() == 2);
        assertEquals("房主", ((TextView) avatars.getChildAt(1).findViewById(R.id.mic_number)).getText().toString());
        double diamonds = StubServer.store().userByPhone("13800000003").getDiamond();
        grid.getChildAt(1).performClick();
        avatars.getChildAt(1).findViewById(R.id.avatar_container).performClick();
        d.findViewById(R.id.btn_send).performClick();
        StandIn.await(() -> StubServer.store().userByPhone("13911000291").getGold() == 90);
        assertTrue(StubServer.store().userByPhone("13800000003").getDiamond() > diamonds);
    }

    /** J16/J20: two users who sat down before I entered the room are on their seats and in the gift dialog. */
    @Test
    public void usersSeatedBeforeIEnterAreOnTheSeatsAndInTheGiftDialog() {
        long ajie = StubServer.store().userByPhone("13800000002").getUid();
        long roomId = StubServer.store().roomOf(ajie).getRoomId();
        com.minevo.doudou.avroom.RoomTest.callAs(StubServer.store().userByPhone("13800000001").getUid(), "room/mic/upmic", "roomId=" + roomId + "&position=0");
        com.minevo.doudou.avroom.RoomTest.callAs(StubServer.store().userByPhone("13800000003").getUid(), "room/mic/upmic", "roomId=" + roomId + "&position=1");
        StandIn.login("13911000006", "secret1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AVRoomActivity.class).putExtra("ROOM_UID", ajie);
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, intent).setup().get();
        StandIn.await(() -> texts(room.getWindow().getDecorView()).contains("一起唱歌吧"));
        room.findViewById(R.id.icon_room_send_gift).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        StandIn.await(() -> ((RecyclerView) d.findViewById(R.id.gridView)).getChildCount() > 1);
        StandIn.layout(room.getWindow().getDecorView());
        assertTrue(texts(room.findViewById(R.id.micro_view)).contains("|1|星光主播|2|小悠|") && texts(d.getWindow().getDecorView()).contains("|全麦|1|2|"));
    }
}
