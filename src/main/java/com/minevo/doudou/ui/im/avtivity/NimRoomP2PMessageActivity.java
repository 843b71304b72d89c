/*
 * Shows a one-to-one chat as a full-size window anchored to the bottom of the screen, with no
 * standard title or toolbar. A title view and a back button in its own layout are used instead,
 * and a tap on the back button or on the root view closes the screen. It builds the
 * MessageFragment from the launch extras. Observers registered in onCreate and released in
 * onDestroy keep the title and online state current. The screen also finishes when the room event
 * stream emits an event whose getEvent() equals 2. A MessageSizeEvent with an empty history
 * triggers a chat-limit request, and the reply either enables the input panel or shows a linked
 * notice.
 */
package com.minevo.doudou.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.contact.ContactChangedObserver;
import com.netease.nim.uikit.api.model.main.OnlineStateChangeObserver;
import com.netease.nim.uikit.api.model.user.UserInfoObserver;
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
import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.minevo.xchat_android_core.manager.RoomEvent;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NimRoomP2PMessageActivity extends BaseMessageActivity {

    private UserInfoObserver userInfoObserver;

    /**
     * Set in onResume and cleared in onStop; while false, showCommandMessage ignores incoming
     * notifications.
     */
    private boolean resumed = false; // 其他Activity切入后是否恢复会话

    /**
     * Assigned at the end of onCreate and used by both onMessageLoaded and showChatLimit.
     */
    private TextView chatLimitView;

    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_p2p_room_message;
    }

    /**
     * setToolBar is never called; requestBuddyInfo writes the name into the layout's own title
     * view instead.
     */
    @Override
    protected void initToolBar() {
        // room message 不需要展示
    }

    /**
     * Returns early when online state is disabled; otherwise it passes the provider's text for
     * this account to setSubTitle.
     */
    private void displayOnlineState() {
        if (!NimUIKitImpl.enableOnlineState()) {
            return;
        }

        String detailContent = NimUIKitImpl.getOnlineStateContentProvider().getDetailDisplay(account);
        setSubTitle(detailContent);
    }

    /**
     * The event's content is not read; any event that passes the filter in onCreate closes the
     * screen.
     */
    private void onRoomEvent(RoomEvent roomEvent) throws Throwable {
        finish();
    }

    /**
     * Only taps that reach the root view, and are not consumed by a child, close the screen.
     */
    private void onRootViewClick(View view) {
        finish();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * On error, the trace is printed and the message is toasted, and the input panel stays as
     * refreshChatLimit left it. On success, the fragment's input panel follows info.isChat().
     */
    private void showChatLimit(ChatLimitInfo info, Throwable throwable) throws Throwable {
        if (throwable != null) {
            throwable.printStackTrace();
            toast(throwable.getMessage());
        } else {
            if (messageFragment != null) {
                messageFragment.reloadInputPanel(info.isChat());
            }

            // Example: a wealth level of 5 yields the label with 5 appended; indexOf on the
            // formatted content then places the span over exactly that label.
            String wealthLevelStr = "\u8d22\u5bcc\u7b49\u7ea7\u2265" + info.getWealthLevel();
            String charmLevelStr = "\u9b45\u529b\u7b49\u7ea7\u2265" + info.getCharmLevel();

            String content = context.getString(R.string.text_chat_limit, wealthLevelStr, charmLevelStr);

            SpannableString spannableString = new SpannableString(content);
            int wealthLevelIndex = content.indexOf(wealthLevelStr);
            int charmLevelIndex = content.indexOf(charmLevelStr);

            // Both links use the current user's uid in the query, not the chat partner's.
            LinkSpan wealthLinkSpan = new LinkSpan(UriProvider.getUserLevelUrl() + "?uid=" + AuthModel.get().getCurrentUid(), "#FF8B23");
            LinkSpan charmLinkSpan = new LinkSpan(UriProvider.getUserCharmUrl() + "?uid=" + AuthModel.get().getCurrentUid(), "#FF8B23");

            spannableString.setSpan(wealthLinkSpan, wealthLevelIndex, wealthLevelIndex + wealthLevelStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(charmLinkSpan, charmLevelIndex, charmLevelIndex + charmLevelStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            chatLimitView.setText(spannableString);
            //设置点击后的颜色为透明
            chatLimitView.setHighlightColor(0);
            //开始响应点击事件
            chatLimitView.setMovementMethod(new LinkMovementMethod());

            // The notice is visible only when the reply forbids chatting.
            chatLimitView.setVisibility(info.isChat() ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * ***************************************** 观察者 ********************************************
     */

    private void registerObservers(boolean register) {
        // Called with true in onCreate and false in onDestroy, so the same observers are added and
        // removed as a pair.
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
     * Friend changes reset the activity title; the layout's title view is updated only by
     * requestBuddyInfo.
     */
    ContactChangedObserver contactObserver = new ContactChangedObserver() {
        @Override
        public void onAddedOrUpdatedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        }

        @Override
        public void onDeletedFriends(List<String> accounts) {
            setTitle(UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P));
        }

        // Blacklist changes are ignored on this screen.
        @Override
        public void onAddUserToBlackList(List<String> account) {
        }

        @Override
        public void onRemoveUserFromBlackList(List<String> account) {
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
            // Filters out notifications from other sessions and non-P2P types before anything is
            // shown.
            if (!NimRoomP2PMessageActivity.this.account.equals(message.getSessionId()) || message.getSessionType() != SessionTypeEnum.P2P) {
                return;
            }
            showCommandMessage(message);
        }
    };

    private void registerUserInfoObserver() {
        // Created once and reused so that unregisterUserInfoObserver removes the same instance.
        if (userInfoObserver == null) {
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    if (accounts.contains(account)) {
                        requestBuddyInfo();
                    }
                }
            };
        }

        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    private void requestBuddyInfo() {
        // Views come from this activity's own layout rather than a toolbar, because initToolBar
        // sets none.
        TextView tv = (TextView) findViewById(R.id.tv_toolbar_title);
        String title = UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P);
        SpannableStringBuilder name = new SpannableStringBuilder(title);
        tv.setText(name);
        tv.setVisibility(View.VISIBLE);
        // The back button's listener is set here, so it is re-attached each time user info
        // changes.
        findViewById(R.id.iv_back)
                .setOnClickListener(this::onBackClick);
    }

    public static void start(Context context, String contactId) {

        Intent intent = new Intent();
        intent.putExtra("account", contactId);

        // The same customization object as the plain P2P screen is passed, so the fragment reads
        // it from the extras in the same way.
        intent.putExtra("customization", NimUIKitImpl.commonP2PSessionCustomization);
        intent.setClass(context, NimRoomP2PMessageActivity.class);
        /*
         * 如果设置此flag, 那么它会将要启动的Activity之上的Activity全部关闭。
         */
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void unregisterUserInfoObserver() {
        if (userInfoObserver != null) {
            // registerObserver with false removes the observer, and only if it was created
            // earlier.
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    @Override
    protected MessageFragment fragment() {
        // Unlike the plain P2P screen, no account is added here, so the fragment relies on the
        // "account" extra put in by start.
        Bundle arguments = getIntent().getExtras();
        arguments.putSerializable("type", SessionTypeEnum.P2P);
        MessageFragment fragment = new MessageFragment();
        fragment.setArguments(arguments);
        fragment.setContainerId(R.id.message_fragment_container);
        return fragment;
    }

    public void refreshChatLimit() {
        // 刷新输入期界面
        if (messageFragment != null) {
            // Disabled before the request; showChatLimit re-enables it if the reply allows
            // chatting.
            messageFragment.reloadInputPanel(false);
        }

        IMCustomModel.get().getChatLimit()
                .subscribe(this::showChatLimit);
    }

    /**
     * ***************************************** 生命周期 *******************************************
     */

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this call precedes
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, dropping translucent status and enabling system-bar
                // backgrounds lets the window draw its own status bar colour.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            // Full width and height with bottom gravity keeps the window filling the screen from
            // the bottom edge.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            window.setGravity(Gravity.BOTTOM);
        }

        requestBuddyInfo();
        displayOnlineState();
        registerObservers(true);
        registerOnlineStateChangeListener(true);

        // bindToLifecycle ends the subscription with the activity's lifecycle; only events whose
        // getEvent() is 2 reach onRoomEvent.
        IMNetEaseManager.get().getChatRoomEventObservable()
                .compose(bindToLifecycle())
                .filter(event -> event.getEvent() == 2)
                .subscribe(this::onRoomEvent);
        findViewById(R.id.root_view)
                .setOnClickListener(this::onRootViewClick);

        // Registered before chatLimitView is looked up two lines below.
        EventBus.getDefault().register(this);

        chatLimitView = findViewById(R.id.tv_chat_limit);
    }

    @Override
    protected void onDestroy() {
        // The observers are released with the same calls as in onCreate, passing false.
        super.onDestroy();
        registerObservers(false);
        registerOnlineStateChangeListener(false);

        EventBus.getDefault().unregister(this);
    }

    /**
     * 标记获取到消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageLoaded(MessageSizeEvent messageSizeEvent) {
        // Unlike the plain P2P screen, there is no exemption for an account equal to customerUid,
        // so only existing history skips the limit check.
        if (messageSizeEvent.getSize() > 0) {
            // 刷新输入期界面
            if (messageFragment != null) {
                messageFragment.reloadInputPanel(true);
            }
            chatLimitView.setVisibility(View.GONE);
        } else {
            // An empty history leaves the decision to the server's chat limit.
            refreshChatLimit();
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
            // A missing "id" reads as 0 with getIntValue, so nothing is shown; parsing failures
            // are swallowed silently.
            JSONObject json = JSON.parseObject(content);
            int id = json.getIntValue("id");
            if (id == 1) {
                Toast.makeText(this, "\u5bf9\u65b9\u6b63\u5728\u8f93\u5165...", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }
}
