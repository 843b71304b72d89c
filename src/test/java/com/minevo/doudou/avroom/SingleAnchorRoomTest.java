package com.minevo.doudou.avroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SingleAnchorRoomTest {

    /** In a single-anchor room (room type 6) a listener sees the anchor's seat with the room's description over three guest seats; tapping a guest seat tells him the anchor has to bring him up, and tapping the anchor's seat opens the anchor's card; the rank dialog's 月榜 radio turns its anchor list to the month. */
    @Test
    public void aListenerSeesTheAnchorSeatAndIsToldTheAnchorBringsGuestsUp() throws Exception {
        StandIn.login("13922000011", "secret1");
        long anchor = StubServer.store().userByPhone("13922000011").getUid();
        RoomTest.callAs(anchor, "user/v2/update", "nick=" + java.net.URLEncoder.encode("主播小美", "UTF-8"));
        RoomTest.callAs(anchor, "room/open", "type=6&title=" + java.net.URLEncoder.encode("主播小屋", "UTF-8")
                + "&roomDesc=" + java.net.URLEncoder.encode("今晚唱情歌", "UTF-8"));
        StandIn.login("13922000012", "secret1");
        long me = StubServer.store().userByPhone("13922000012").getUid();
        AVRoomActivity room = RoomTest.enter("13922000011", "主播小屋");
        assertTrue(AvRoomDataManager.get().isSingleRoom());
        assertEquals("今晚唱情歌", ((TextView) RoomTest.seat(room, -1).findViewById(R.id.tv_room_desc)).getText().toString());
        assertEquals("号嘉宾", ((TextView) RoomTest.seat(room, 2).findViewById(R.id.nick)).getText().toString());
        RoomTest.seat(room, 0).findViewById(R.id.up_image).performClick();
        assertEquals("让主播抱你上麦进行更多互动吧~", ShadowToast.getTextOfLatestToast());
        assertFalse(AvRoomDataManager.get().isOnMic(me));
        RoomTest.seat(room, -1).findViewById(R.id.up_image).performClick();
        StandIn.await(() -> RoomTest.shown(R.id.attention_btn) != null
                && StandIn.texts(RoomTest.shown(R.id.attention_btn).getWindow().getDecorView()).contains("主播小美"));
        // the rank dialog's 月榜 radio turns the anchor list to its month page
        room.findViewById(R.id.iv_contribute_list).performClick();
        StandIn.await(() -> RoomTest.shown(R.id.rg_room_rank_inside_room_sub) != null);
        View ranks = RoomTest.shown(R.id.rg_room_rank_inside_room_sub).getWindow().getDecorView();
        StandIn.withText(ranks, "月榜").performClick();
        assertEquals(1, ((ViewPager) ((View) ranks.findViewById(R.id.rg_room_rank_inside_room_sub).getParent()).findViewById(R.id.vp_room_rank)).getCurrentItem());
    }
}
