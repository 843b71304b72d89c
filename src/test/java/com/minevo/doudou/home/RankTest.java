/*
 * These Robolectric tests check the rankings hub, the popular-anchor list and the recommended-room
 * card on MainActivity against the stub server. Each test signs in its own account and builds the
 * screen. It waits until the lists or the card are filled from the server, then clicks and checks
 * the intent queued on the activity's shadow. The filled helper gives every list test the same
 * wait-then-lay-out step before rows are read.
 */
package com.minevo.doudou.home;

import static com.minevo.doudou.StandIn.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.MainActivity;
import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.webview.WebViewTest;
import com.minevo.xchat_android_core.initial.InitialModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** J12 rankings hub, J13 popular single anchors, J14 the recommended-room card on Main. */
@RunWith(RobolectricTestRunner.class)
public class RankTest {

    /**
     * Waits until the adapter holds exactly size items, then lays the list out so that getChildAt
     * works on the rows.
     */
    private static RecyclerView filled(RecyclerView list, int size) {
        StandIn.await(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == size);
        layout(list);
        return list;
    }

    @Test
    public void theRankHubListsTheServersRankingsAndOpensTheChosenOne() throws Exception {
        StandIn.login("13922240001", "secret1");
        RoomRankActivity hub = Robolectric.buildActivity(RoomRankActivity.class).setup().get();
        // The hub lists three ranking types; the second row, index 1, is the one opened below.
        RecyclerView ranks = filled(hub.findViewById(R.id.rv_rank_type), 3);
        ranks.getChildAt(1).performClick();
        Intent web = shadowOf(hub).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
        CommonWebViewActivity page = Robolectric.buildActivity(CommonWebViewActivity.class, web).setup().get();
        // The page's title shows that the chosen ranking opened, not just any web page.
        assertTrue(WebViewTest.page(page.findViewById(R.id.webview)).contains("<title>魅力榜</title>"));
    }

    @Test
    public void popularAnchorsListTheOpenRoomsAndATapEntersOne() {
        StandIn.login("13922240002", "secret2");
        SingleAnchorListActivity anchors = Robolectric.buildActivity(SingleAnchorListActivity.class).setup().get();
        RecyclerView list = filled(anchors.findViewById(R.id.recycler_view), 3);
        // Row 1 is the second anchor. Its nickname and room title must match the store's seeded
        // data.
        assertEquals("阿杰", ((TextView) list.getChildAt(1).findViewById(R.id.tv_nickname)).getText().toString());
        assertEquals("一起唱歌吧", ((TextView) list.getChildAt(1).findViewById(R.id.tv_title)).getText().toString());
        list.getChildAt(1).performClick();
        Intent room = shadowOf(anchors).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        // ROOM_UID is the uid of the anchor whose row was tapped.
        assertEquals(StubServer.store().userByPhone("13800000002").getUid(), room.getLongExtra("ROOM_UID", 0));
    }

    @Test
    public void withMatchingSwitchedOnMainShowsARecommendedRoomAndNextEntersIt() {
        // Both init flags are set in the store before login, so the next init fetch returns them.
        StubServer.store().setInit("isOpenMatchRoom", 1);
        StubServer.store().setInit("residenceTime", 1);
        StandIn.login("13922240003", "secret3");
        // Each poll starts a fresh init fetch and ignores its outcome. The loop ends only once the
        // cached init info shows matching switched on.
        StandIn.await(() -> {
            InitialModel.get().init(true).subscribe(r -> { }, e -> { });
            return InitialModel.get().getCacheInitInfo().getIsOpenMatchRoom() == 1;
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View card = main.findViewById(R.id.rl_recommend_card);
        StandIn.await(() -> card.getVisibility() == View.VISIBLE);
        // The card's nickname is the recommended anchor from the store.
        assertEquals("星光主播", ((TextView) card.findViewById(R.id.tv_user_nick)).getText().toString());

        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The started-activity queue was drained just above, so the next intent read comes from
        // this button.
        card.findViewById(R.id.btn_next).performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(StubServer.store().userByPhone("13800000001").getUid(), room.getLongExtra("ROOM_UID", 0));
    }
}
