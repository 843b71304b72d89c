/*
 * Drives the app's instant-messaging screens under Robolectric against StubServer and NimCore:
 * private chats opened from a profile or from the Messages tab, text, image, gift and card
 * messages, unread counts, notice rows, the chat-limit gate and the blacklist. Each test logs in
 * with its own phone number and seeds messages through NimCore.sendP2P or balances through
 * StubServer.store(). It then builds each activity from the intent the previous screen started,
 * and waits with StandIn.await for the views or the server state to change. find locates widgets
 * by type and label, uid maps a phone to its account id, and openChat and awaitGifts hold the chat
 * opening and the gift-list wait that several tests share.
 */
package com.minevo.doudou.ui.im;

import static com.minevo.doudou.StandIn.next;
import static com.minevo.doudou.StandIn.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minevo.doudou.MainActivity;
import com.minevo.doudou.R;
import com.minevo.doudou.StandIn;
import com.minevo.doudou.avroom.gift.GiftDialog;
import com.minevo.doudou.common.widget.RectRoundImageView;
import com.minevo.doudou.ui.im.avtivity.AddBlackListActivity;
import com.minevo.doudou.ui.im.avtivity.BlackListManageActivity;
import com.minevo.doudou.ui.im.avtivity.NimP2PMessageActivity;
import com.minevo.doudou.user.UserInfoActivity;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import stubserver.StubServer;

/** J42 private chat, J43 the Messages tab, J44 the blacklist. */
@RunWith(RobolectricTestRunner.class)
public class ImTest {

    /**
     * Searches the tree depth-first, checking a parent before its children, and returns the first
     * view of the given type whose text equals text, or any view of that type when text is null.
     * It returns null when nothing matches. With a non-null text the candidate is cast to
     * TextView, so type must then be TextView or a subclass. contentEquals compares the characters
     * of any CharSequence, so styled text matches a plain String.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && (text == null || text.contentEquals(((TextView) v).getText()))) return (T) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * userByPhone must find a user for the phone; each test calls this only for its own logged-in
     * number or for the other accounts it chats with.
     */
    static long uid(String phone) {
        return StubServer.store().userByPhone(phone).getUid();
    }

    @Test
    public void chatFromAProfileSendsTextImageAndGiftThatReachTheOtherAccount() throws Exception {
        // The 1000 gold added below pays for the gift later in this test, and the drop in that
        // gold is the sign that the gift went through.
        StandIn.login("13911200001", "secret1");
        String me = String.valueOf(uid("13911200001"));
        String star = String.valueOf(uid("13800000001"));
        StubServer.store().addGold(uid("13911200001"), 1000);
        Robolectric.buildActivity(MainActivity.class).setup();
        UserInfoActivity profile = Robolectric.buildActivity(UserInfoActivity.class,
                new Intent().putExtra("userId", Long.parseLong(star))).setup().get();
        // Waiting for the star's nickname makes sure the profile has loaded that user before its
        // message icon is pressed.
        StandIn.await(() -> texts(profile.getWindow().getDecorView()).contains("星光主播"));
        profile.findViewById(R.id.iv_message).performClick();
        StandIn.await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        // The chat is built from the intent the profile started, so it opens with the account the
        // profile passed.
        NimP2PMessageActivity chat = Robolectric.buildActivity(NimP2PMessageActivity.class,
                next(profile, NimP2PMessageActivity.class)).setup().get();
        View root = chat.getWindow().getDecorView();

        Button send = find(root, Button.class, "发送");
        // Sending only works once the chat-limit check has answered, which shows as an enabled
        // button and a hidden limit banner.
        StandIn.await(() -> send.isEnabled() && chat.findViewById(R.id.tv_chat_limit).getVisibility() == View.GONE);
        find(root, EditText.class, null).setText("你好呀");
        send.performClick();
        StandIn.await(() -> texts(root).contains("你好呀"));

        // The temp file holds three arbitrary bytes; only its Uri is handed back as the picked
        // content.
        File picture = File.createTempFile("pic", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // The image action is the first child of the container that also holds the gift action, so
        // it is reached through the gift label's parent.
        TextView giftAction = find(root, TextView.class, chat.getString(R.string.gift_action));
        ((ViewGroup) giftAction.getParent()).getChildAt(0).performClick(); // the image action comes first
        // Picking goes through an ACTION_GET_CONTENT request for a result. Answering it with
        // RESULT_OK and the file Uri simulates the user choosing the file.
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        StandIn.await(() -> texts(root).contains("[图片]"));

        // The star's recent contacts are keyed "P2P/<sender id>". An unread count of 2 means both
        // the text and the image reached the other account.
        RecentContact theirs = NimCore.recentMap(star).get(SessionTypeEnum.P2P + "/" + me);
        assertNotNull(theirs);
        assertEquals(2, theirs.getUnreadCount());

        giftAction.performClick();
        GiftDialog gifts = (GiftDialog) ShadowDialog.getLatestDialog();
        awaitGifts(gifts);
        // The balance is read before sending so the wait can see it fall. The star's unread count
        // then reaches 3 with the gift message.
        long before = StubServer.store().userByPhone("13911200001").getGold();
        gifts.findViewById(R.id.btn_send).performClick();
        StandIn.await(() -> StubServer.store().userByPhone("13911200001").getGold() < before);
        StandIn.await(() -> NimCore.recentMap(star).get(SessionTypeEnum.P2P + "/" + me).getUnreadCount() == 3);

        // Pressing it must finish the chat activity.
        find(chat.findViewById(R.id.toolbar), android.widget.ImageButton.class, null).performClick(); // the back arrow
        assertTrue(chat.isFinishing());
    }

    /**
     * Waits until the gift grid has an adapter with items, so that a press of btn_send right after
     * it acts on a loaded list.
     */
    private static void awaitGifts(GiftDialog gifts) {
        androidx.recyclerview.widget.RecyclerView grid = gifts.findViewById(R.id.gridView);
        StandIn.await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0);
    }

    /**
     * A MainActivity serves as the context for NimP2PMessageActivity.start. The chat is then built
     * from the intent that start left on main, so it carries the account.
     */
    private static NimP2PMessageActivity openChat(String account) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NimP2PMessageActivity.start(main, account);
        return Robolectric.buildActivity(NimP2PMessageActivity.class, next(main, NimP2PMessageActivity.class)).setup().get();
    }

    @Test
    public void messagesTabListsConversationsAndNoticesWithUnreadCountsAndOpensTheChat() {
        StandIn.login("13911200002", "secret2");
        String me = String.valueOf(uid("13911200002"));
        String star = String.valueOf(uid("13800000001"));
        // Two texts from the star and one custom message from 90000003 arrive before the tab
        // opens. The attachment's JSON holds a layout string that is escaped a second time inside
        // it.
        NimCore.sendP2P(star, me, "在吗", null);
        NimCore.sendP2P(star, me, "来我房间玩", null);
        NimCore.sendP2P("90000003", me, null, "{\"first\":23,\"second\":231,\"data\":{\"erbanSysMsgInfo\":"
                + "{\"state\":1,\"layout\":\"{\\\"title\\\":{\\\"content\\\":\\\"系统通知\\\",\\\"fontColor\\\":\\\"#333333\\\"}}\"}}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_msg_tab).performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag("MsgFragment").getView();
        // The star's row shows its latest text, the second message. The system message's row shows
        // a placeholder instead of its content.
        StandIn.await(() -> texts(tab).contains("来我房间玩|"));
        String shown = texts(tab);
        assertTrue(shown, shown.contains("星光主播|来我房间玩|"));
        assertTrue(shown, shown.contains("[您收到一条系统消息]"));
        // The unread total of three is the star's two texts plus the system message.
        StandIn.await(() -> ((com.minevo.doudou.ui.widget.MainTabLayout) main.findViewById(R.id.main_tab_layout)).getMsgNum() == 3);

        // The conversation row that takes the click is the nickname TextView's grandparent.
        TextView name = find(tab, TextView.class, "星光主播");
        ((View) name.getParent().getParent()).performClick();
        Intent chat = next(main, NimP2PMessageActivity.class);
        assertEquals(star, chat.getStringExtra("account"));
        NimP2PMessageActivity open = Robolectric.buildActivity(NimP2PMessageActivity.class, chat).setup().get();
        StandIn.await(() -> texts(open.getWindow().getDecorView()).contains("在吗|"));
        // Opening the star's chat marks its two messages read and leaves 1 unread, the system
        // message.
        StandIn.await(() -> ((com.minevo.doudou.ui.widget.MainTabLayout) main.findViewById(R.id.main_tab_layout)).getMsgNum() == 1);

        // the tab's contacts entry lists the accounts the user follows
        StandIn.done(com.minevo.xchat_android_core.praise.PraiseModel.get().praise(Long.parseLong(star), true));
        // StandIn.done runs the praise call to the end first, so the contacts screen opened next
        // already has the star to list.
        main.findViewById(R.id.iv_contacts).performClick();
        Activity contacts = Robolectric.buildActivity(com.minevo.doudou.home.ContactsActivity.class,
                next(main, com.minevo.doudou.home.ContactsActivity.class)).setup().get();
        StandIn.await(() -> texts(contacts).contains("|星光主播|"));
    }

    @Test
    public void aBlacklistedUsersMessagesStopArrivingUntilTheyAreRemoved() {
        StandIn.login("13911200003", "secret3");
        String me = String.valueOf(uid("13911200003"));
        String star = String.valueOf(uid("13800000002"));
        // The chat stays open for the whole test, so its root shows whether messages arrive while
        // the star is blacklisted and after the star is removed.
        NimP2PMessageActivity chat = openChat(star);
        View root = chat.getWindow().getDecorView();
        // The chat's icon leads to AddBlackListActivity. Its button opens a confirm dialog, and
        // pressing 确定 there sends the request; the button's label then switches to the removal
        // text.
        chat.findViewById(R.id.iv_add_black_list).performClick();
        Intent add = next(chat, AddBlackListActivity.class);
        AddBlackListActivity black = Robolectric.buildActivity(AddBlackListActivity.class, add).setup().get();
        black.findViewById(R.id.tv_add_black_list).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        StandIn.await(() -> "已经成功将对方加入黑名单".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("移除黑名单", ((TextView) black.findViewById(R.id.tv_add_black_list)).getText().toString());

        // For a message sent while the star is blacklisted, the blacklist screen lists the star's
        // name. Yet the open chat does not show the message, and the user's recent contacts hold
        // no entry for the star.
        NimCore.sendP2P(star, me, "看不到我", null);
        BlackListManageActivity list = Robolectric.buildActivity(BlackListManageActivity.class).setup().get();
        StandIn.await(() -> texts(list.getWindow().getDecorView()).contains(NimCore.userInfo(star).getName()));
        assertFalse(texts(root).contains("看不到我"));
        assertNull(NimCore.recentMap(me).get(SessionTypeEnum.P2P + "/" + star));

        // The same button now removes the star. After the toast, a new message from the star
        // reaches the chat that is still open.
        black.findViewById(R.id.tv_add_black_list).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        StandIn.await(() -> "已经成功将对方移除黑名单".equals(ShadowToast.getTextOfLatestToast()));
        NimCore.sendP2P(star, me, "又能聊了", null);
        StandIn.await(() -> texts(root).contains("又能聊了"));
    }

    @Test
    public void aFirstContactNeedsThePrivateChatLevelAndAGiftBeyondTheBalanceAsksToCharge() {
        StandIn.login("13911200004", "secret4");
        String me = String.valueOf(uid("13911200004"));
        String star = String.valueOf(uid("13800000001"));
        String known = String.valueOf(uid("13800000002"));
        // Because known writes to this user first, the chat with known is not a first contact,
        // while the chat with star is.
        NimCore.sendP2P(known, me, "好久不见", null);
        // privateChatLevelNo is raised to 5 only for this test and set back to 0 in finally, so
        // later tests do not meet the chat limit even if an assertion here fails.
        StubServer.store().setInit("privateChatLevelNo", 5);
        try {
            NimP2PMessageActivity first = openChat(star);
            TextView limit = first.findViewById(R.id.tv_chat_limit);
            // For the first contact, the limit banner shows the required wealth level and the send
            // button stays disabled.
            StandIn.await(() -> limit.getText().toString().contains("财富等级≥1"));
            assertEquals(View.VISIBLE, limit.getVisibility());
            assertFalse(find(first.getWindow().getDecorView(), Button.class, "发送").isEnabled());

            NimP2PMessageActivity old = openChat(known);
            assertEquals(View.GONE, old.findViewById(R.id.tv_chat_limit).getVisibility());
            assertTrue(find(old.getWindow().getDecorView(), Button.class, "发送").isEnabled());

            // This user has no gold, so sending a gift opens the fragment tagged charge instead.
            // The balance stays 0, and the session with known still holds only its one earlier
            // message.
            find(old.getWindow().getDecorView(), TextView.class, old.getString(R.string.gift_action)).performClick();
            GiftDialog gifts = (GiftDialog) ShadowDialog.getLatestDialog();
            awaitGifts(gifts);
            gifts.findViewById(R.id.btn_send).performClick();
            StandIn.await(() -> old.getFragmentManager().findFragmentByTag("charge") != null);
            assertEquals(0, StubServer.store().userByPhone("13911200004").getGold());
            assertEquals(1, NimCore.session(known, SessionTypeEnum.P2P, me).size());
        } finally {
            StubServer.store().setInit("privateChatLevelNo", 0);
        }
    }

    /** A first contact whose chat-limit check fails tells the user so, instead of leaving the input off without a word. */
    @Test
    public void aFirstContactWhoseChatLimitCheckFailsShowsTheError() {
        StandIn.login("13911200007", "secret7");
        String star = String.valueOf(uid("13800000001"));
        // The chat-limit endpoint is made to fail with a server message, which the chat must show
        // as a toast. The finally passes null to clear the failure, so later tests reach the
        // endpoint normally.
        StubServer.failing("user/chat/limit", "服务器繁忙，请稍后再试");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NimP2PMessageActivity.start(main, star);
        org.robolectric.android.controller.ActivityController<NimP2PMessageActivity> chat =
                Robolectric.buildActivity(NimP2PMessageActivity.class, next(main, NimP2PMessageActivity.class)).setup();
        try {
            StandIn.await(() -> "服务器繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            StubServer.failing("user/chat/limit", null);
            chat.pause().stop().destroy(); // the open chat would take the star's later messages as read
        }
    }

    @Test
    public void noticeRowsOpenTheNoticesOrTheSystemChatAndTheSecretaryCannotBeBlacklisted() {
        StandIn.login("13911200005", "secret5");
        String me = String.valueOf(uid("13911200005"));
        // Account 90000005's message shows in a row labelled 动态通知. Tapping the row opens
        // DynamicNotifyActivity, after which the tab counts no unread messages.
        NimCore.sendP2P("90000005", me, "有人赞了你的动态", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_msg_tab).performClick();
        View tab = main.getSupportFragmentManager().findFragmentByTag("MsgFragment").getView();
        StandIn.await(() -> texts(tab).contains("有人赞了你的动态|"));
        assertTrue(texts(tab).contains("|动态通知|有人赞了你的动态|"));
        ((View) find(tab, TextView.class, "有人赞了你的动态").getParent().getParent()).performClick();
        next(main, com.minevo.doudou.community.ui.DynamicNotifyActivity.class);
        StandIn.await(() -> ((com.minevo.doudou.ui.widget.MainTabLayout) main.findViewById(R.id.main_tab_layout)).getMsgNum() == 0);

        // A custom message from 90000003 with state 3 opens in the chat with that account. That
        // chat shows the rejected-state text and hides the blacklist icon.
        NimCore.sendP2P("90000003", me, null, "{\"first\":23,\"second\":232,\"data\":{\"erbanSysMsgInfo\":"
                + "{\"state\":3,\"layout\":\"{\\\"title\\\":{\\\"content\\\":\\\"家族邀请\\\",\\\"fontColor\\\":\\\"#333333\\\"}}\"}}}");
        StandIn.await(() -> texts(tab).contains("[您收到一条系统消息]|"));
        ((View) find(tab, TextView.class, "[您收到一条系统消息]").getParent().getParent()).performClick();
        NimP2PMessageActivity system = Robolectric.buildActivity(NimP2PMessageActivity.class,
                next(main, NimP2PMessageActivity.class)).setup().get();
        StandIn.await(() -> texts(system.getWindow().getDecorView()).contains("家族邀请|"));
        assertTrue(texts(system.getWindow().getDecorView()).contains(system.getString(R.string.text_erban_sys_msg_state_rejected)));
        assertEquals(View.GONE, system.findViewById(R.id.iv_add_black_list).getVisibility());

        // Account 90000002 cannot be blacklisted: its chat hides the icon. Even when
        // AddBlackListActivity is started directly, it refuses with a toast and leaves the user's
        // blacklist empty.
        NimP2PMessageActivity secretary = openChat("90000002");
        assertEquals(View.GONE, secretary.findViewById(R.id.iv_add_black_list).getVisibility());
        AddBlackListActivity.start(secretary, "90000002");
        AddBlackListActivity black = Robolectric.buildActivity(AddBlackListActivity.class,
                next(secretary, AddBlackListActivity.class)).setup().get();
        black.findViewById(R.id.tv_add_black_list).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertEquals("不能拉黑小秘书哦!", ShadowToast.getTextOfLatestToast());
        assertTrue(NimCore.blacklist(me).isEmpty());

        // Account 90000004's message shows under its 公会消息 label.
        NimCore.sendP2P("90000004", me, "入厅申请已通过", null);
        StandIn.await(() -> texts(tab).contains("入厅申请已通过|"));
        assertTrue(texts(tab).contains("|公会消息|入厅申请已通过|"));
    }

    /** J43: a community notice in the system chat still shows while its cover is a drawable without intrinsic size, a plain colour. */
    @Test
    public void aCommunityNoticeStillShowsWhileItsCoverIsAPlainColour() {
        StandIn.login("13911200017", "secret17");
        String me = String.valueOf(uid("13911200017"));
        // The community notice is sent by 90000003 and shows in that chat as a card with a
        // RectRoundImageView cover.
        NimCore.sendP2P("90000003", me, null, "{\"first\":38,\"second\":381,\"data\":{\"title\":\"社区活动\",\"msg\":\"快来参加\",\"routerType\":0}}");
        NimP2PMessageActivity system = openChat("90000003");
        StandIn.await(() -> find(system.getWindow().getDecorView(), RectRoundImageView.class, null) != null);
        RectRoundImageView cover = find(system.getWindow().getDecorView(), RectRoundImageView.class, null);
        // A ColorDrawable has no intrinsic width or height (both report -1). After a layout pass
        // the cover must still be shown, together with the notice's title and message.
        cover.setImageDrawable(new ColorDrawable(0xFF3366FF));
        StandIn.layout(system.getWindow().getDecorView());
        assertTrue(cover.isShown());
        assertTrue(texts(system).contains("|社区活动|快来参加|"));
    }

    /** J42 cards: a room shared in-app arrives as a card; a tap on its 立即进入 opens that room. */
    @Test
    public void aSharedRoomCardOpensTheRoomWhenTapped() {
        StandIn.login("13911200006", "secret6");
        String me = String.valueOf(uid("13911200006"));
        String star = String.valueOf(uid("13800000001"));
        // The card's JSON names the star both as uid and as routerValue, so the room it opens must
        // be the star's. The check reads ROOM_UID with 0 as the default.
        NimCore.sendP2P(star, me, null, "{\"first\":22,\"second\":0,\"data\":{\"uid\":\"" + star + "\",\"info\":"
                + "{\"title\":\"来星光夜话一起玩\",\"actionName\":\"立即进入\",\"routerType\":1,\"routerValue\":\"" + star + "\"}}}");
        NimP2PMessageActivity chat = openChat(star);
        StandIn.await(() -> find(chat.getWindow().getDecorView(), TextView.class, "立即进入") != null);
        // The loop walks up from the label to the first ancestor that has a click listener, and
        // that ancestor takes the tap.
        View card = find(chat.getWindow().getDecorView(), TextView.class, "立即进入");
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        card.performClick();
        assertEquals(Long.parseLong(star), next(chat, com.minevo.doudou.avroom.activity.AVRoomActivity.class).getLongExtra("ROOM_UID", 0));
    }
}
