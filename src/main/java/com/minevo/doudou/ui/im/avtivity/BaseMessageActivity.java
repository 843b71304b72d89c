/*
 * Abstract base for chat screens in which subclasses supply the layout, the toolbar setup and the
 * MessageFragment. onCreate uses them in that order, parsing the intent between the toolbar and
 * the fragment. The "account" and optional "customization" intent extras drive the rest:
 * customization buttons become toolbar icons, and activity results and back presses are passed on
 * to the fragment and to the customization. After creation, an account that is not a system,
 * secretary, customer, hall or push sender gets its profile fetched to build a header above the
 * message list.
 */
package com.minevo.doudou.ui.im.avtivity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import chat.support.config.CurrentUserIdHolder;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.ui.widget.UserInfoHeaderView;
import com.minevo.xchat_android_core.initial.InitialModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;

import java.util.List;
import java.util.Objects;

public abstract class BaseMessageActivity extends BaseActivity {
    protected String account;
    protected MessageFragment messageFragment;
    private SessionCustomization customization;

    /**
     * A null or empty list, or a missing toolbar, adds nothing; otherwise every button becomes an
     * icon in one inflated container pinned to the right end of the toolbar, in list order.
     */
    private void addRightCustomViewOnActionBar(UI activity, List<SessionCustomization.OptionsButton> actions) {
        if (actions == null || actions.size() == 0) {
            return;
        }

        ViewGroup v = getToolBar();
        if (v == null) {
            return;
        }

        LinearLayout actionBarLinearLayout = (LinearLayout) LayoutInflater.from(activity)
                .inflate(R.layout.nim_action_bar_custom_view, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        for (final SessionCustomization.OptionsButton action : actions) {
            ImageView iconView = new ImageView(activity);
            iconView.setImageResource(action.iconId);
            iconView.setBackgroundResource(R.drawable.nim_nim_action_bar_button_selector);
            iconView.setPadding(ScreenUtil.dip2px(10), 0, ScreenUtil.dip2px(10), 0);
            iconView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // account is read when the icon is clicked, so the button's own handler
                    // receives the peer of this chat.
                    action.onClick(BaseMessageActivity.this, v, account);
                }
            });
            actionBarLinearLayout.addView(iconView, lp);
        }

        v.addView(actionBarLinearLayout, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    /**
     * Builds a new header from the fetched profile and sets it on the fragment each time a profile
     * arrives.
     */
    private void updateMessageHeader(UserInfo it) throws Throwable {
        UserInfoHeaderView headerView = new UserInfoHeaderView(this, it);
        messageFragment.setMessageListHeader(headerView);
    }

    @Override
    public boolean isValid() {
        return !isFinishing() && !isDestroyed();
    }

    /**
     * 处理特殊账号
     */
    boolean isSpecialAccount() {
        // Objects.equals tolerates null on either side, so a push id missing from the cached init
        // info cannot match a non-null account.
        boolean ret = Objects.equals(account, String.valueOf(CurrentUserIdHolder.secretaryUid))
                || Objects.equals(account, String.valueOf(CurrentUserIdHolder.systemMessageUid))
                || Objects.equals(account, String.valueOf(CurrentUserIdHolder.customerUid))
                || Objects.equals(account, CurrentUserIdHolder.hallMessageUid)
                // 朋友圈推送
                || Objects.equals(account, InitialModel.get().getCacheInitInfo().getPyqPushUserId())
                // 红包推送
                || Objects.equals(account, InitialModel.get().getCacheInitInfo().getRedEnvelopePushUserId());
        return ret;
    }

    /**
     * **************************** 生命周期 *******************************
     */

    protected abstract int getContentViewId();

    protected abstract void initToolBar();

    protected abstract MessageFragment fragment();

    private void parseIntent() {
        account = getIntent().getStringExtra("account");
        // This runs after initToolBar in onCreate, so the toolbar is set up before the
        // customization buttons are attached to it.
        customization = (SessionCustomization) getIntent().getSerializableExtra("customization");
        if (customization != null) {
            addRightCustomViewOnActionBar(this, customization.buttons);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes to the fragment first and then to the customization; either one may be
        // absent and is then skipped.
        if (messageFragment != null) {
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
        if (customization != null) {
            customization.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment handles the back press first; the activity's default handling runs only
        // when there is no fragment or it returns false.
        if (messageFragment == null || !messageFragment.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(getContentViewId());

        initToolBar();
        parseIntent();

        // The fragment is kept so that later results, back presses and the profile header can
        // reach it.
        messageFragment = (MessageFragment) switchContent(fragment());
    }

    @SuppressLint("CheckResult")
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The fetch starts in onPostCreate, after onCreate has assigned messageFragment, which
        // updateMessageHeader uses; Long.valueOf expects a numeric account here.
        if (!isSpecialAccount()) {
            UserModel.get().getUserInfo(Long.valueOf(account), true)
                    .subscribe(it -> updateMessageHeader(it));
        }
    }
}
