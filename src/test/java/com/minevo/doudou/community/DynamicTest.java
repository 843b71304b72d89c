/*
 * Drives the community screens of MainActivity and the dynamic pages against the stub server.
 * Posts, likes and comments are made through CommunityModel as one user, and the screens are then
 * viewed after logging in as another user. The helpers work around the app's behaviour. row lays
 * out a list before reading a bound row, and inDialog and dialogShowing search the newest shown
 * dialogs first. feed steps the main looper in 300 ms slices until a page's list has data, and
 * pastThrottle sleeps past the one-second tap throttle. communityPage opens the community tab
 * once, then selects a named tab and returns that page's list.
 */
package com.minevo.doudou.community;

import static com.minevo.doudou.StandIn.layout;
import static com.minevo.doudou.StandIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.minevo.doudou.MainActivity;
import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.community.ui.DynamicDetailsActivity;
import com.minevo.doudou.community.ui.DynamicNotifyActivity;
import com.minevo.doudou.community.ui.DynamicTopicActivity;
import com.minevo.doudou.community.ui.MoreTopicActivity;
import com.minevo.xchat_android_core.community.CommentBean;
import com.minevo.xchat_android_core.community.CommunityModel;
import com.minevo.xchat_android_core.community.DynamicInfo;
import com.minevo.xchat_android_core.community.DynamicNotifyInfo;
import com.minevo.xchat_android_core.community.DynamicTopic;
import com.minevo.xchat_android_core.im.custom.bean.DynamicGreetAttachment;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Single;

/** J45 feed, J47 detail, J48 report and greet, J49 topic pages, J50 notifications. */
@RunWith(RobolectricTestRunner.class)
public class DynamicTest {

    /**
     * Publishes with no images and the given topic ids; StandIn.done blocks until the answer and
     * returns the new post's id, which the tests compare with list items.
     */
    private static String post(String text, List<Integer> topics) {
        return StandIn.done(CommunityModel.INSTANCE.releaseDynamic(text, null, null, null, topics));
    }

    /** The list row that holds the view (taps on a row go to the list's item listener). */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        // The climb stops at the list's direct child, which is the row view the item listener
        // receives.
        return v;
    }

    /** The view with the id in the newest shown dialog that has one (Main may show dialogs of its own meanwhile). */
    private static View inDialog(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Counting down from the last shown dialog, the newest one that is still showing and holds
        // the id wins; null if none does.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i).findViewById(id);
        }
        return null;
    }

    /** The newest showing dialog that shows the text. */
    private static View dialogShowing(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View root = shown.get(i).getWindow().getDecorView();
            if (shown.get(i).isShowing() && withText(root, text) != null) return root;
        }
        // Unlike inDialog, a miss throws, so a dialog that never appeared fails the test at this
        // point.
        throw new AssertionError("no dialog shows " + text);
    }

    private static void clickInDialog(String text) {
        // The tap goes to the view that carries the text inside the dialog found above.
        withText(dialogShowing(text), text).performClick();
    }

    /** The row of the given item, laid out (list rows bind only when laid out). */
    private static View row(RecyclerView list, int index) {
        // Laying out first makes the holder exist; the header count shifts the data index, so with
        // one header item 0 sits at adapter position 1.
        layout(list);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        return list.findViewHolderForAdapterPosition(index + adapter.getHeaderLayoutCount()).itemView;
    }

    private static void pastThrottle() {
        try {
            Thread.sleep(1100); // the app drops taps within a second of the last one
        } catch (InterruptedException e) {
            // The interrupt flag is restored rather than dropped.
            Thread.currentThread().interrupt();
        }
    }

    /** The list of a DynamicFragment page, once its first answer is shown (the first one is shown 250 ms late). */
    private static RecyclerView feed(Fragment page) {
        StandIn.await(() -> {
            // Each poll advances the main looper by 300 ms, which is past the 250 ms delay of the
            // first answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return page.getView() != null && !((BaseQuickAdapter<?, ?>) ((RecyclerView) page.getView()
                    .findViewById(R.id.rvDynamic)).getAdapter()).getData().isEmpty();
        });
        return page.getView().findViewById(R.id.rvDynamic);
    }

    private static RecyclerView communityPage(MainActivity main, String tab) {
        // The tab is touched only while the fragment is absent, so a second call reuses the
        // fragment already shown.
        if (main.getSupportFragmentManager().findFragmentByTag("CommunityFragment") == null) {
            // Only an ACTION_DOWN event at 0,0 is dispatched, with no up event or click.
            main.findViewById(R.id.main_community_tab).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        }
        StandIn.await(() -> main.getSupportFragmentManager().findFragmentByTag("CommunityFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("CommunityFragment").getView() != null);
        View community = main.getSupportFragmentManager().findFragmentByTag("CommunityFragment").getView();
        ViewPager pager = community.findViewById(R.id.viewPager);
        // Tabs are tapped by their text in the indicator; the pager's current item then gives the
        // page fragment whose list is awaited.
        withText(community.findViewById(R.id.magicIndicator), tab).performClick();
        return feed(((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()));
    }

    @SuppressWarnings("unchecked")
    private static List<DynamicInfo> items(RecyclerView list) {
        // Unchecked cast: the feed adapters hold DynamicInfo rows.
        return ((BaseQuickAdapter<DynamicInfo, ?>) list.getAdapter()).getData();
    }

    @Test
    public void theNewestTabListsPostsNewestFirstALikeRaisesTheCountAndTopicChipsOpenTheirPage() {
        StandIn.login("13922230001", "secret1");
        String first = post("早上好呀", null);
        String second = post("晚上好呀", null);
        StandIn.login("13922230002", "secret2");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView newest = communityPage(main, "最新");
        // Waits past the throttle so that the like tap below is not dropped.
        pastThrottle();
        // The later post comes first on the newest tab.
        assertEquals(second, items(newest).get(0).getId());
        assertEquals(first, items(newest).get(1).getId());
        TextView like = row(newest, 0).findViewById(R.id.tv_like);
        assertEquals("0", like.getText().toString());
        like.performClick();
        // The row is looked up again on each poll, since rebinding may replace the view.
        StandIn.await(() -> "1".equals(((TextView) row(newest, 0).findViewById(R.id.tv_like)).getText().toString()));
        DynamicInfo liked = StandIn.done(CommunityModel.INSTANCE.getDynamicDetail(second));
        // The like is confirmed on the server's copy of the post, not only on the screen.
        assertEquals(1, liked.getPyqLikeCount());
        assertTrue(liked.isLikeByCurrentUser());
        pastThrottle();
        row(newest, 0).findViewById(R.id.tv_like).performClick();
        // A second like is refused with this toast, and the stored count stays at 1.
        assertEquals("你已点赞过该动态了哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StandIn.done(CommunityModel.INSTANCE.getDynamicDetail(second)).getPyqLikeCount());

        RecyclerView recommended = communityPage(main, "推荐");
        layout(recommended);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        pastThrottle();
        rowOf(withText(recommended, "#今日份心情")).performClick();
        Intent topic = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicTopicActivity.class.getName(), topic.getComponent().getClassName());
        // The seeded topic behind that chip has id 1.
        assertEquals(1, ((DynamicTopic) topic.getSerializableExtra("dynamicTopic")).getId());
    }

    @Test
    public void theFollowTabListsOnlyPostsOfTheAuthorsIFollow() {
        StandIn.login("13922230011", "secret11");
        long followed = stubserver.StubServer.store().userByPhone("13922230011").getUid();
        String mine = post("关注的人发的", null);
        StandIn.login("13922230012", "secret12");
        post("路人发的", null);
        StandIn.login("13922230013", "secret13");
        // The third user follows the first through praise(uid, true); the second user's post must
        // not appear.
        StandIn.done(com.minevo.xchat_android_core.praise.PraiseModel.get().praise(followed, true));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView following = communityPage(main, "关注");
        assertEquals(1, items(following).size());
        assertEquals(mine, items(following).get(0).getId());
    }

    @Test
    public void aCommentAppearsUnderThePostAndCanBeLikedAndDeletedAndTheAuthorDeletesThePost() {
        StandIn.login("13922230003", "secret3");
        String id = post("今天天气真好", null);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class)
                .putExtra("DynamicInfo", StandIn.done(CommunityModel.INSTANCE.getDynamicDetail(id)));
        DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class, open).setup().get();
        RecyclerView comments = details.findViewById(R.id.rvComment);
        @SuppressWarnings("unchecked") BaseQuickAdapter<CommentBean, ?> adapter = (BaseQuickAdapter<CommentBean, ?>) comments.getAdapter();

        ((EditText) details.findViewById(R.id.editTextMessage)).setText("沙发");
        // Keeps the send tap from falling inside the throttle window.
        pastThrottle();
        details.findViewById(R.id.buttonSendMessage).performClick();
        StandIn.await(() -> adapter.getData().size() == 1);
        assertEquals("沙发", adapter.getData().get(0).getTextComment());

        pastThrottle();
        row(comments, 0).findViewById(R.id.tv_like).performClick();
        // The like is checked on the server's copy of the comment.
        StandIn.await(() -> StandIn.done(CommunityModel.INSTANCE.getDynamicComment(id, null, 20)).get(0).isCurrentUserLike());

        // Tapping one's own comment offers a menu with delete.
        row(comments, 0).performClick();
        clickInDialog("删除");
        StandIn.await(() -> adapter.getData().isEmpty());
        assertTrue(StandIn.done(CommunityModel.INSTANCE.getDynamicComment(id, null, 20)).isEmpty());

        layout(comments);
        details.findViewById(R.id.iv_more).performClick();
        clickInDialog("删除");
        // Deleting the post asks for confirmation in a further dialog.
        inDialog(R.id.btn_ok).performClick();
        StandIn.await(details::isFinishing);
        AtomicReference<Throwable> gone = new AtomicReference<>();
        // A deleted post's detail request fails, and that error is what the wait below expects.
        CommunityModel.INSTANCE.getDynamicDetail(id).subscribe(d -> { }, gone::set);
        StandIn.await(() -> gone.get() != null);
    }

    @Test
    public void tappingSomeoneElsesCommentRepliesToItAndTheReplyNamesThem() {
        StandIn.login("13922230009", "secret9");
        String id = post("周末去哪玩", null);
        StandIn.login("13922230010", "secret10");
        long other = stubserver.StubServer.store().userByPhone("13922230010").getUid();
        com.minevo.xchat_android_core.user.bean.UserInfo named = new com.minevo.xchat_android_core.user.bean.UserInfo();
        named.setUid(other);
        named.setNick("小明");
        StandIn.done(com.minevo.xchat_android_core.user.UserModel.get().requestUpdateUserInfo(named));
        StandIn.done(CommunityModel.INSTANCE.commentDynamic(id, null, "去爬山"));
        // Switches back to the author through AuthModel directly, without StandIn.login.
        StandIn.done(com.minevo.xchat_android_core.auth.AuthModel.get().login("13922230009", "secret9"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), DynamicDetailsActivity.class)
                .putExtra("DynamicInfo", StandIn.done(CommunityModel.INSTANCE.getDynamicDetail(id)));
        DynamicDetailsActivity details = Robolectric.buildActivity(DynamicDetailsActivity.class, open).setup().get();
        RecyclerView comments = details.findViewById(R.id.rvComment);
        @SuppressWarnings("unchecked") BaseQuickAdapter<CommentBean, ?> adapter = (BaseQuickAdapter<CommentBean, ?>) comments.getAdapter();
        StandIn.await(() -> adapter.getData().size() == 1);
        String nick = "小明";

        // Tapping another user's comment starts a reply, which shows in the input hint.
        row(comments, 0).performClick();
        EditText input = details.findViewById(R.id.editTextMessage);
        assertEquals("回复" + nick + ":", input.getHint().toString());
        input.setText("一起去");
        pastThrottle();
        details.findViewById(R.id.buttonSendMessage).performClick();
        StandIn.await(() -> adapter.getData().size() == 2);
        assertEquals("回复评论成功!", ShadowToast.getTextOfLatestToast());
        CommentBean reply = adapter.getData().get(1);
        // The reply stores the uid of the user it answers.
        assertEquals(other, reply.getReferenceUserId());
        assertEquals("回复 @" + nick + ": 一起去", ((TextView) row(comments, 1).findViewById(R.id.tv_content)).getText().toString());
        // After sending, the hint returns to the plain comment prompt.
        assertEquals("发表评论", input.getHint().toString());
    }

    @Test
    public void aReportIsSentWithTheCheckedReasonAndAGreetingArrivesInTheAuthorsPrivateChat() {
        StandIn.login("13922230004", "secret4");
        String author = String.valueOf(stubserver.StubServer.store().userByPhone("13922230004").getUid());
        String id = post("一起来玩吧", null);
        StandIn.login("13922230005", "secret5");
        String me = String.valueOf(stubserver.StubServer.store().userByPhone("13922230005").getUid());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView newest = communityPage(main, "最新");
        assertEquals(id, items(newest).get(0).getId());

        row(newest, 0).findViewById(R.id.iv_more).performClick();
        // The more menu for someone else's post offers report but no delete.
        assertNull("only the author may delete", withText(dialogShowing("举报"), "删除"));
        clickInDialog("举报");
        StandIn.await(() -> inDialog(R.id.llErrs) != null);
        ViewGroup reasons = (ViewGroup) inDialog(R.id.llErrs);
        inDialog(R.id.tvReport).performClick();
        // Sending with no reason checked is refused with a toast.
        assertEquals("请至少选择一种理由!", ShadowToast.getTextOfLatestToast());
        // Checks the second reason row before sending again.
        reasons.getChildAt(1).performClick();
        inDialog(R.id.tvReport).performClick();
        StandIn.await(() -> "举报成功!".equals(ShadowToast.getTextOfLatestToast()));

        pastThrottle();
        row(newest, 0).findViewById(R.id.iv_greet).performClick();
        StandIn.await(() -> inDialog(R.id.tv_greet) != null);
        inDialog(R.id.tv_greet).performClick();
        StandIn.await(() -> "打招呼成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The session is read by the author's id, the P2P type and my id; it holds one message
        // carrying the post.
        List<IMMessage> chat = NimCore.session(author, SessionTypeEnum.P2P, me);
        assertEquals(1, chat.size());
        assertEquals(id, ((DynamicGreetAttachment) chat.get(0).getAttachment()).getDynamicInfo().getId());
    }

    @Test
    public void moreTopicsListsTheTopicsAndATopicPageListsOnlyItsPosts() {
        StandIn.login("13922230006", "secret6");
        // Only this post carries topic 2.
        String pet = post("我家的猫", Collections.singletonList(2));
        post("随便说说", null);
        pastThrottle();
        MoreTopicActivity more = Robolectric.buildActivity(MoreTopicActivity.class).setup().get();
        RecyclerView topics = more.findViewById(R.id.recyclerView);
        // The list shows the three topics in the store.
        StandIn.await(() -> ((BaseQuickAdapter<?, ?>) topics.getAdapter()).getData().size() == 3);
        layout(topics);
        rowOf(withText(topics, "晒晒我的宠物")).performClick();
        Intent open = shadowOf(more).getNextStartedActivity();
        assertEquals(DynamicTopicActivity.class.getName(), open.getComponent().getClassName());

        DynamicTopicActivity page = Robolectric.buildActivity(DynamicTopicActivity.class, open).setup().get();
        ViewPager pager = page.findViewById(R.id.viewPager);
        // The topic page's first pager item lists only posts with that topic.
        RecyclerView list = feed(((FragmentPagerAdapter) pager.getAdapter()).getItem(0));
        assertEquals(1, items(list).size());
        assertEquals(pet, items(list).get(0).getId());
    }

    /** J50: a like and a comment on my post each come as a message from the dynamic-notice account, whose row in Messages opens the notices; they are listed with the app's types and opening one marks it seen. */
    @Test
    public void likesAndCommentsOnMyPostAreListedAndOpeningOneMarksItSeen() {
        StandIn.login("13922230007", "secret7");
        String id = post("求点赞", null);
        StandIn.login("13922230008", "secret8");
        StandIn.done(CommunityModel.INSTANCE.likeDynamic(id));
        StandIn.done(CommunityModel.INSTANCE.commentDynamic(id, null, "好看"));
        // Switches back to the author so that the notices are read as the post's owner.
        StandIn.done(com.minevo.xchat_android_core.auth.AuthModel.get().login("13922230007", "secret7"));

        pastThrottle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_msg_tab).performClick();
        View messages = main.getSupportFragmentManager().findFragmentByTag("MsgFragment").getView();
        StandIn.await(() -> withText(messages, "评论了您的动态") != null);
        ((View) withText(messages, "评论了您的动态").getParent().getParent()).performClick();
        // StandIn.next gives the intent that started the notices screen.
        DynamicNotifyActivity notices = Robolectric.buildActivity(DynamicNotifyActivity.class, StandIn.next(main, DynamicNotifyActivity.class)).setup().get();
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        @SuppressWarnings("unchecked") BaseQuickAdapter<DynamicNotifyInfo, ?> adapter = (BaseQuickAdapter<DynamicNotifyInfo, ?>) list.getAdapter();
        StandIn.await(() -> adapter.getData().size() == 2);
        // The comment, made after the like, is item 0.
        assertEquals("好看", adapter.getData().get(0).getText());
        assertNotNull(withText(row(list, 0), "好看"));
        assertNotNull(withText(row(list, 0), "评论了您的动态"));
        assertNotNull(withText(row(list, 1), "赞了您的动态"));

        row(list, 1).performClick();
        Intent open = shadowOf(notices).getNextStartedActivity();
        assertEquals(DynamicDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, ((DynamicInfo) open.getSerializableExtra("DynamicInfo")).getId());
        // Opening the like notice, item 1, marks it seen, while the comment notice stays unseen.
        StandIn.await(() -> StandIn.done(CommunityModel.INSTANCE.getDynamicNotification(null, 20)).get(1).isView());
        assertFalse(StandIn.done(CommunityModel.INSTANCE.getDynamicNotification(null, 20)).get(0).isView());
    }
}
