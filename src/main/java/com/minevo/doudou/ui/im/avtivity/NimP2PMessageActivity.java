/*
 * Runs a one-to-one chat screen on top of BaseMessageActivity. It builds the MessageFragment for
 * the current account, and fills the toolbar title, the online-state subtitle and the blacklist
 * marker. It also shows a non-friend tip bar that the user can dismiss. Observers registered in
 * onCreate and released in onDestroy re-run these refresh helpers whenever friend, blacklist,
 * user-info or online-state changes touch this account. When the fragment posts a MessageSizeEvent
 * for an empty history with an ordinary account, the screen requests the chat limit, and the reply
 * decides between an enabled input panel and a linked limit notice. onNewIntent reuses the
 * instance for a different account by repeating the setup and swapping the fragment.
 */
package com.minevo.doudou.ui.im.avtivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.minevo.doudou.R;
import com.minevo.doudou.utils.LinkSpan;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.chat.IMCustomModel;
import com.minevo.xchat_android_core.chat.bean.ChatLimitInfo;
import com.minevo.xchat_android_core.chat.event.MessageSizeEvent;
import com.minevo.xchat_android_core.im.friend.IMFriendModel;
import com.minevo.xchat_android_library.utils.ListUtils;
import chat.support.config.CurrentUserIdHolder;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NimP2PMessageActivity extends BaseMessageActivity {

    private ImageView addBlackListButton;

    // 提示
    private View tipsLayout;
    private ImageView closeTipsButton;

    /**
     * Created lazily and then kept, so the same instance that was registered is the one passed
     * back for unregistering.
     */
    private UserInfoObserver userInfoObserver;

    /**
     * Set in onResume and cleared in onStop, so it stays true while the screen is paused but still
     * visible; showCommandMessage drops notifications while it is false.
     */
    private boolean resumed = false; // 其他Activity切入后是否恢复会话

    /**
     * Looked up in onCreate before EventBus registration, so the MessageSizeEvent handler finds it
     * set.
     */
    private TextView chatLimitView;

    /**
     * Does nothing when online state is disabled in UIKit; otherwise the subtitle is the
     * provider's detail text for the current account.
     */
    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }

        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account);
        setSubTitle(detailContent);
    }

    /**
     * Called again from onNewIntent, so the button's visibility and listener follow the account
     * that is now open.
     */
    private void initBlackListButton() {
        addBlackListButton = (ImageView) findView(R.id.iv_add_black_list);
        if (isSpecialAccount()) {
            addBlackListButton.setVisibility(View.GONE);
        } else {
            addBlackListButton.setVisibility(View.VISIBLE);
            addBlackListButton.setOnClickListener(this::onBlackListClick);
        }
    }

    /**
     * 会话对方账号是否等于 CurrentUserIdHolder.customerUid
     */
    private boolean isOfficialAccount() {
        // String.valueOf lets the numeric uid be compared with the string account; a null account
        // simply yields false.
        return String.valueOf(CurrentUserIdHolder.customerUid).equals(account);
    }

    private void onBlackListClick(View view) {
        AddBlackListActivity.start(this, account);
    }

    /**
     * 刷新非好友提示条
     */
    private void refreshTips() {
        tipsLayout = findViewById(R.id.rl_tips);
        closeTipsButton = (ImageView) findViewById(R.id.iv_close_tips);
        // Re-evaluated on every friend or blacklist change, so the bar can reappear or disappear
        // while the screen is open.
        if (shouldShowTips()) {
            tipsLayout.setVisibility(View.VISIBLE);
            closeTipsButton.setOnClickListener(this::onCloseTipsClick);
        } else {
            tipsLayout.setVisibility(View.GONE);
        }
    }

    // 主动消除提示
    private void onCloseTipsClick(View view) {
        // Recording the account in IMFriendModel makes shouldShowTips false for it, so later calls
        // to refreshTips keep the bar hidden.
        IMFriendModel.get().addCloseTipsAccount(account);
        tipsLayout.setVisibility(View.GONE);
    }

    private void refreshBlackTip() {
        TextView tipView = (TextView) getToolBar().findViewById(R.id.tv_add_black_tip);
        // Hidden first, so an empty blacklist leaves the marker hidden; otherwise it is visible
        // only when the list contains this account.
        tipView.setVisibility(View.GONE);
        List<String> blackList = BlackListManager.getInstance().getBlackList();
        if (!ListUtils.isEmpty(blackList)) {
            tipView.setVisibility(blackList.contains(account) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Error path prints the trace and toasts its message; the input panel stays off, as the limit
     * is unknown, and the limit bar is left untouched.
     */
    private void showChatLimit(ChatLimitInfo info, Throwable throwable) throws Throwable {
        if (throwable != null) {
            throwable.printStackTrace();
            toast(throwable.getMessage());
        } else {
            if (messageFragment != null) {
                messageFragment.reloadInputPanel(info.isChat());
            }

            // The labels are passed into the format resource and then found again with indexOf, so
            // the resource must contain both; a missing one gives -1, which setSpan rejects.
            String wealthLevelStr = "\u8d22\u5bcc\u7b49\u7ea7\u2265" + info.getWealthLevel();
            String charmLevelStr = "\u9b45\u529b\u7b49\u7ea7\u2265" + info.getCharmLevel();

            String content = context.getString(R.string.text_chat_limit, wealthLevelStr, charmLevelStr);

            SpannableString spannableString = new SpannableString(content);
            int wealthLevelIndex = content.indexOf(wealthLevelStr);
            int charmLevelIndex = content.indexOf(charmLevelStr);

            // Both links carry the current user's uid as a query parameter, not the chat
            // partner's, and share one colour.
            LinkSpan wealthLinkSpan = new LinkSpan(UriProvider.getUserLevelUrl() + "?uid=" + AuthModel.get().getCurrentUid(), "#FF8B23");
            LinkSpan charmLinkSpan = new LinkSpan(UriProvider.getUserCharmUrl() + "?uid=" + AuthModel.get().getCurrentUid(), "#FF8B23");

            // Example: if wealthLevelStr starts at index 10 and is 8 characters long, the span
            // covers [10, 18).
            spannableString.setSpan(wealthLinkSpan, wealthLevelIndex, wealthLevelIndex + wealthLevelStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(charmLinkSpan, charmLevelIndex, charmLevelIndex + charmLevelStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            chatLimitView.setText(spannableString);
            //设置点击后的颜色为透明
            chatLimitView.setHighlightColor(0);
            //开始响应点击事件
            chatLimitView.setMovementMethod(new LinkMovementMethod());

            // The notice is shown only when chatting is not allowed; when it is allowed, the panel
            // was just reloaded as enabled and the notice is hidden.
            chatLimitView.setVisibility(info.isChat() ? View.GONE : View.VISIBLE);
        }
    }

    // 判断是否显示提示
    private boolean shouldShowTips() {
        // All three conditions must hold: not a friend, tips not dismissed for this account, and
        // not a special account.
        return !IMFriendModel.get().isMyFriend(account)
                && !IMFriendModel.get().hasCloseTips(account)
                && !isSpecialAccount();
    }

    /**
     * ***************************************** 观察者 ********************************************
     */

    private void registerObservers(boolean register) {
        // One method serves both directions, so onCreate(true) and onDestroy(false) touch the same
        // set of observers.
        if (register) {
            registerUserInfoObserver();
        } else {
            unregisterUserInfoObserver();
        }

        NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
        NimUIKit.getContactChangedObservable().registerObserver(contactObserver, register);
    }

    private void registerOnlineStateChangeListener(boolean register) {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }
        NimUIKitImpl.getOnlineStateChangeObservable().registerOnlineStateChangeListeners(onlineStateObserver, register);
    }

    /**
     * Callbacks ignore the account lists they receive and refresh this session's views on any
     * change.
     */
    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            refreshTips();
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            refreshTips();
        }

        // Blacklist changes affect both the toolbar marker and the tip bar, so both are refreshed.
        @Override
        public void onAddUserToBlackList(List<String> account) {
            refreshBlackTip();
            refreshTips();
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
            refreshBlackTip();
            refreshTips();
        }
    };

    OnlineStateChangeObserver onlineStateObserver = new OnlineStateChangeObserver() {
        @Override
        public void onlineStateChange(Set<String> accounts) {
            // 更新 toolbar
            if (accounts.contains(account)) {
                displayOnlineState();
            }
        }
    };

    Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification message) {
            // Only P2P notifications whose session id equals the open account reach
            // showCommandMessage.
            if (!NimP2PMessageActivity.this.account.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    private void registerUserInfoObserver() {
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Only changes that include the open account re-render the title.
                    if (accounts.contains(account)) {
                        requestBuddyInfo();
                    }
                }
            };
        }

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void requestBuddyInfo() {
        // The title goes into a custom TextView inside the toolbar; setTitle("") then clears the
        // activity title so that only this view carries the name.
        TextView tv = (TextView) getToolBar().findViewById(R.id.tv_toolbar_title);
        String title = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
        SpannableStringBuilder name = new SpannableStringBuilder(title);
        tv.setText(name);
        tv.setVisibility(View.VISIBLE);
        setTitle("");
        // Refreshed together with the title because both depend on which account is open.
        refreshBlackTip();
    }

    public static void start(Context context, String contactId) {

        Intent intent = new Intent();
        intent.putExtra("account", contactId);

        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.setClass(context, NimP2PMessageActivity.class);
        /*
         * 如果设置此flag, 那么它会将要启动的Activity之上的Activity全部关闭。
         */
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            // Passing false to registerObserver removes the observer; nothing happens if it was
            // never created.
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    @Override
    protected MessageFragment fragment() {
        // The launch extras, including "customization", are reused as fragment arguments.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        // Overwrites the extra with the field that onNewIntent updates, so a swapped-in fragment
        // uses the new account.
        arguments.putString("account", account);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_message;
    }

    @Override
    protected void initToolBar() {
        NimToolBarOptions options = new NimToolBarOptions();
        setToolBar(R.id.toolbar, options);
    }

    /**
     * The input panel is disabled first, then re-enabled by showChatLimit only if the reply allows
     * chatting.
     */
    public void refreshChatLimit() {
        // 刷新输入期界面
        if (messageFragment != null) {
            messageFragment.reloadInputPanel(false);
        }

        IMCustomModel.get().getChatLimit()
                .subscribe(this::showChatLimit);
    }

    /**
     * ***************************************** 生命周期 *******************************************
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBlackListButton();
        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        registerOnlineStateChangeListener(true);
        refreshTips();

        chatLimitView = findViewById(R.id.tv_chat_limit);

        // Registered last, after chatLimitView is assigned.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        registerObservers(false);
        registerOnlineStateChangeListener(false);

        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageLoaded(MessageSizeEvent messageSizeEvent) {
        // Existing history or the account equal to customerUid skips the limit check entirely.
        if (messageSizeEvent.getSize() > 0 || isOfficialAccount()) {
            // 刷新输入期界面
            if (messageFragment != null) {
                // Existing history means the chat is already open, so the input is enabled without
                // asking the server and the notice is hidden.
                messageFragment.reloadInputPanel(true);
            }
            chatLimitView.setVisibility(View.GONE);
        } else { // 首次联系人判断消息状
            // An empty history for an ordinary account defers the decision to the server's chat
            // limit.
            refreshChatLimit();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String account = intent.getStringExtra("account");
        // Example: if the open account is "100", an intent for "200" gives change true and "100"
        // gives false; an empty current account also gives false.
        boolean change = !TextUtils.isEmpty(this.account) && !this.account.equals(account);

        if (change) {
            this.account = account;
            initBlackListButton();
            requestBuddyInfo();
            displayOnlineState();
            refreshTips();
            // The returned fragment replaces the stored reference, so later reloadInputPanel calls
            // reach the new session.
            this.messageFragment = (MessageFragment) switchContent(fragment());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    protected void showCommandMessage(CustomNotification message) {
        if (!resumed) {
            return;
        }

        String content = message.getContent();
        try {
            // A missing "id" reads as 0 with getIntValue and does nothing; any exception from
            // parsing is swallowed, so a malformed payload shows nothing.
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                Toast.makeText(this, "\u5bf9\u65b9\u6b63\u5728\u8f93\u5165...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }
}
