/*
 * These Robolectric tests drive the home tab of MainActivity and its banner against the stub
 * server. Each test logs in its own account with StandIn.login, builds the screen, and waits with
 * StandIn.await for the asynchronous loads. It then clicks views and checks the intents queued on
 * the activity's shadow or the records in StubServer.store(). The two helpers at the end read
 * which banner page fills the pager and pull the next room intent out of the queue. The
 * looping-banner test does not use the server's banners; it installs its own adapter.
 */
package com.minevo.doudou.home;

import static com.minevo.doudou.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.MainActivity;
import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.activity.AVRoomActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.webview.WebViewTest;
import com.minevo.doudou.ui.widget.Banner;
import com.minevo.doudou.ui.widget.pager.InfinitePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

/** J10 home room lists and banners and J15 open my own room, from the Home tab of MainActivity after login. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Finds the tag tab whose fragment carries tab_id 3 and checks that its list holds only that
     * tag's rooms. It then enters the first room and collapses the header.
     */
    @Test
    public void tagTabsListTheRoomsOtherAccountsOpenedByTagAndTappingOneEntersIt() {
        StandIn.login("13911100010", "secret10");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vp_room);
        // More than three pages means the tag tabs have arrived from the server and are not just
        // the fixed pages.
        StandIn.await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 3);
        int tab = 0;
        // Pages without arguments are skipped rather than read, since getArguments() on them would
        // be null; the loop stops at the first page whose tab_id is 3.
        while (((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getArguments() == null
                || ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getArguments().getInt("tab_id") != 3) tab++;
        Fragment sing = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
        // Selecting the page lets the pager attach the fragment, so that its view and list exist
        // for the wait below.
        pager.setCurrentItem(tab);
        StandIn.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the first answer is shown 250 ms late
            return sing.getView() != null && !((BaseQuickAdapter<?, ?>) ((RecyclerView) sing.getView()
                    .findViewById(R.id.recyclerView)).getAdapter()).getData().isEmpty();
        });
        // Laying out the list creates its row views, so texts() and getChildAt(0) see the loaded
        // rooms.
        RecyclerView list = sing.getView().findViewById(R.id.recyclerView);
        StandIn.layout(list);
        String shown = texts(list);
        // The shown text is the assertion message, so a failure prints what the tab actually
        // listed.
        assertTrue(shown, shown.contains("一起唱歌吧"));
        assertFalse("other tags' rooms are not in the 唱歌 tab", shown.contains("交友大厅"));

        while (shadowOf(main).getNextStartedActivity() != null) ;
        // The queue of started activities was emptied just above, so the next intent read is the
        // one this click starts.
        list.getChildAt(0).performClick();
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(AVRoomActivity.class.getName(), room.getComponent().getClassName());
        // ROOM_UID holds the uid of the room's owner, not a room id.
        assertEquals(StubServer.store().userByPhone("13800000002").getUid(), room.getLongExtra("ROOM_UID", 0));

        // the header's recommend entry collapses the header over the lists (resetToFirstPage)
        main.findViewById(R.id.fl_recommend_room).performClick();
        // A second of idle time lets the collapse animation finish before the app bar's position
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Fully collapsed means the app bar sits one header height above its parent: for a 200 px
        // header, its top is -200.
        assertEquals(-main.findViewById(R.id.view_find_header).getHeight(), main.findViewById(R.id.app_bar_layout).getTop());
    }

    /**
     * The first tap on "my room" creates a room for a user who has none, and the second tap opens
     * that same room.
     */
    @Test
    public void myRoomOpensARoomForAUserWithoutOneAndReusesItTheSecondTime() {
        StandIn.login("13911100011", "secret11");
        long uid = StubServer.store().userByPhone("13911100011").getUid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View myRoom = main.findViewById(R.id.tv_toolbar_room_pager_home);
        // Waiting for that profile screen to start also shows that MainActivity has finished its
        // startup work before "my room" is tapped.
        StandIn.await(() -> shadowOf(main).getNextStartedActivity() != null); // a new user is asked to complete the profile

        myRoom.performClick();
        assertEquals(uid, nextRoom(main).getLongExtra("ROOM_UID", 0));
        // The room id is read from the store after the first tap, so it is the id of the room that
        // tap created.
        long roomId = StubServer.store().roomOf(uid).getRoomId();

        myRoom.performClick();
        assertEquals(uid, nextRoom(main).getLongExtra("ROOM_UID", 0));
        // An unchanged room id proves the second tap reused the room instead of creating another
        // one.
        assertEquals(roomId, StubServer.store().roomOf(uid).getRoomId());
    }

    /** J15: "my room" while the user is still in another room (minimised) leaves that room on the server and opens his own. */
    @Test
    public void myRoomWhileStillInAnotherRoomLeavesItAndOpensMine() {
        StandIn.login("13911100013", "secret13");
        long uid = StubServer.store().userByPhone("13911100013").getUid();
        long other = StubServer.store().userByPhone("13800000003").getUid();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> shadowOf(main).getNextStartedActivity() != null); // a new user is asked to complete the profile
        // The other user's room is built directly from an intent, as if the user had entered it
        // from a list.
        AVRoomActivity room = Robolectric.buildActivity(AVRoomActivity.class, new Intent(main, AVRoomActivity.class).putExtra("ROOM_UID", other)).setup().get();
        // The room's title text shows once it has joined and loaded.
        StandIn.await(() -> texts(room).contains("交友大厅"));
        room.findViewById(R.id.iv_back).performClick();
        // Back only minimises the room, so the store must still count the user as online there;
        // this is the setup the test needs.
        assertTrue(StubServer.store().roomOf(other).getOnline().contains(uid));

        main.findViewById(R.id.tv_toolbar_room_pager_home).performClick();
        assertEquals(uid, nextRoom(main).getLongExtra("ROOM_UID", 0));
        // Tapping "my room" must have removed the user from the other room's online list on the
        // server.
        assertFalse(StubServer.store().roomOf(other).getOnline().contains(uid));
    }

    /** J10: a home banner opens the server's page for it, titled after the banner. */
    @Test
    public void aBannerOpensItsPage() throws Exception {
        StandIn.login("13911100014", "secret14");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Banner wraps a ViewPager; its children are the banner pages.
        ViewPager banner = ((Banner) main.findViewById(R.id.banner)).getViewPager();
        StandIn.await(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        // StandIn.next yields the intent that the click queued for CommonWebViewActivity, and
        // building that activity loads the page.
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, StandIn.next(main, CommonWebViewActivity.class)).setup().get();
        assertTrue(WebViewTest.page(web.findViewById(R.id.webview)).contains("<title>新人福利</title>"));
    }

    /** A looping banner whose pages arrive after it is shown opens on its first page, and a swipe back from there shows its last. */
    @Test
    public void aLoopingBannerOpensOnItsFirstPageAndSwipesBackToItsLast() {
        StandIn.login("13911100016", "secret16");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Banner banner = main.findViewById(R.id.banner);
        List<String> pages = new ArrayList<>();
        // The adapter reads the pages list each time it is asked, so filling the list after
        // setAdapter models banner data that arrives after the banner is shown.
        InfinitePagerAdapter adapter = new InfinitePagerAdapter(banner) {
            @Override
            public View createView(ViewGroup container, int position) {
                TextView page = new TextView(container.getContext());
                page.setText(pages.get(position));
                return page;
            }

            @Override
            public int getRealCount() {
                return pages.size();
            }
        };
        banner.setAdapter(adapter);
        pages.addAll(Arrays.asList("第一页", "第二页", "第三页"));
        // notifyDataSetChanged is what tells the looping adapter that the three pages exist.
        adapter.notifyDataSetChanged();
        ViewPager pager = banner.getViewPager();
        // The pager must start on the first real page, even though the loop lets it scroll both
        // ways.
        assertEquals("第一页", shownPage(pager));

        // Stepping one item back without animation from the first page wraps around the loop.
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        // With three pages, one step back from 第一页 lands on 第三页.
        assertEquals("第三页", shownPage(pager));
    }

    /** The text of the banner page that fills the pager once it is laid out. */
    private static String shownPage(ViewPager pager) {
        // After layout, the visible page is the child whose left edge equals the pager's scroll
        // offset; the method returns null when no child starts exactly there.
        StandIn.layout(pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Every page here is a TextView built by the test adapter, so the cast holds.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return ((TextView) pager.getChildAt(i)).getText().toString();
        }
        return null;
    }

    /** The next AVRoomActivity the screen starts (other screens it starts meanwhile are passed over). */
    private static Intent nextRoom(MainActivity main) {
        // A one-slot array holds the result, because the lambda can only capture effectively final
        // locals.
        Intent[] room = new Intent[1];
        StandIn.await(() -> {
            // Each poll drains the whole queue and keeps the last intent aimed at AVRoomActivity;
            // intents without a component are passed over.
            for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && AVRoomActivity.class.getName().equals(i.getComponent().getClassName())) room[0] = i;
            return room[0] != null;
        });
        return room[0];
    }
}
