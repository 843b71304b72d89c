/*
 * Covers posting a dynamic and the topic list against the stub server. The first test certifies
 * the user in the store and refreshes the cached user info before opening the editor. It then
 * checks that an empty post is refused with a toast and keeps the editor open. A text post closes
 * the editor and becomes the only item in the user's own feed. The second test adds 20 topics to
 * the ones already in the store and checks that scrolling to the end loads no topic twice.
 */
package com.minevo.doudou.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.community.ui.MoreTopicActivity;
import com.minevo.doudou.community.ui.ReleaseDynamicActivity;
import com.minevo.xchat_android_core.community.CommunityModel;
import com.minevo.xchat_android_core.community.DynamicInfo;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.user.UserModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.StubServer;

/** J46: posting a dynamic from the editor; an empty post is refused. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    @Test
    public void aPostAppearsFirstInMyFeedAndAnEmptyPostIsRefused() {
        StandIn.login("13922220001", "secret1");
        long uid = StubServer.store().userByPhone("13922220001").getUid();
        StubServer.store().setCertified(uid, true);
        AtomicReference<Object> me = new AtomicReference<>();
        // The certified flag is set in the store; this refresh fetches the user info again, and
        // the wait ends on either a value or an error.
        UserModel.get().updateCurrentUserInfo().subscribe(me::set, me::set);
        StandIn.await(() -> me.get() != null);
        ReleaseDynamicActivity editor = Robolectric.buildActivity(ReleaseDynamicActivity.class).setup().get();
        editor.findViewById(R.id.tv_publish).performClick();
        assertEquals("说点什么吧", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());

        ((EditText) editor.findViewById(R.id.et_content)).setText("第二条动态");
        editor.findViewById(R.id.tv_publish).performClick();
        StandIn.await(editor::isFinishing);
        AtomicReference<List<DynamicInfo>> feed = new AtomicReference<>();
        // An error fails the test from inside the subscriber; the wait below then times out only
        // if no answer comes at all.
        CommunityModel.INSTANCE.getDynamicList(uid, 1, 1, 10, null).subscribe(feed::set, e -> { throw new AssertionError(e); });
        StandIn.await(() -> feed.get() != null);
        // The user has no earlier posts, so the feed holds exactly the one just published.
        assertEquals(1, feed.get().size());
        assertEquals("第二条动态", feed.get().get(0).getText());
    }

    /** The topic list comes whole in one answer: reaching the end of a long one adds no topic again. */
    @Test
    public void theEndOfALongTopicListRepeatsNoTopic() {
        StandIn.login("13922220002", "secret2");
        StandIn.done(InitialModel.get().init(true));
        for (int i = 1; i <= 20; i++) StubServer.store().addTopic("话题" + i);
        MoreTopicActivity more = Robolectric.buildActivity(MoreTopicActivity.class).setup().get();
        RecyclerView topics = more.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) topics.getAdapter();
        // The three topics already in the store plus the 20 added give 23.
        StandIn.await(() -> adapter.getData().size() == 23);
        topics.scrollToPosition(22);
        // Reaching the last row may start a load-more; waiting until that row is bound and the
        // adapter is not loading lets such a load finish before the count is checked.
        StandIn.await(() -> StandIn.row(topics, 22) != null && !adapter.isLoading());
        assertEquals(23, adapter.getData().size());
    }
}
