/*
 * Shows the account and app settings screen and routes each row tap to its page or action.
 * onCreate binds the layout, keeps the layout's original password-row texts and registers on
 * EventBus. Every onResume redraws from the current user, then reloads user and withdraw info,
 * whose callbacks update the fields again. userInfo is shared by the fetch callback, updateUi and
 * onClick, each falling back to the cached login user while the fetch has not filled it. A
 * LogoutEvent or the logout button closes the screen.
 */
package com.minevo.doudou.ui.setting;

import app.upgrade.cache.UpgradeDialogHelper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.databinding.ActivitySettingBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.ui.im.avtivity.BlackListManageActivity;
import com.minevo.doudou.ui.login.BinderPhoneActivity;
import com.minevo.doudou.ui.user.AboutActivity;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.doudou.ui.withdraw.BinderAlipayActivity;
import com.minevo.xchat_android_core.PreferencesUtils;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.auth.event.LogoutEvent;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_core.withdraw.WithdrawModel;
import com.minevo.xchat_android_core.withdraw.bean.WithdrawInfo;
import com.minevo.xchat_android_library.utils.config.BasicConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SettingActivity extends BaseActivity {

    private ActivitySettingBinding binding;
    private UserInfo userInfo;
    /**
     * Null until the withdraw fetch returns. Until then the Alipay page opens without it.
     */
    private WithdrawInfo withdrawInfo;
    private CharSequence bindPasswdText;
    private CharSequence bindPayPwdText;

    @SuppressLint("CheckResult")
    private void initData() {
        // 获取当前版本信息
        binding.tvValue8.setText("V" + BasicConfig.getLocalVersionName(getApplicationContext()));

        // 获取当前用户信息
        UserModel.get().getUserInfo(AuthModel.get().getCurrentUid(), true).compose(bindToLifecycle())
                .subscribe(userInfo -> {
                    // The fetched user replaces the field and the whole screen is redrawn from it.
                    this.userInfo = userInfo;
                    updateUi();
                });

        // 获取提现信息
        WithdrawModel.get().getWithdrawUserInfo(AuthModel.get().getCurrentUid()).compose(bindToLifecycle())
                .subscribe(withdrawInfo -> {
                    // The result is stored even when null. The Alipay label is written only for a
                    // non-empty account that is not the literal text "null". For example, account
                    // abc with name xyz shows as abc(xyz).
                    this.withdrawInfo = withdrawInfo;
                    if (withdrawInfo != null &&
                            !TextUtils.isEmpty(withdrawInfo.alipayAccount) &&
                            !withdrawInfo.alipayAccount.equals("null")) {
                        binding.tvValue1.setText(withdrawInfo.alipayAccount + "(" + withdrawInfo.alipayAccountName + ")");
                    }
                });
    }

    /**
     * Redraws the rows from userInfo. It is called from onResume with whatever value is currently
     * set, and again after each user fetch.
     */
    private void updateUi() {


        /**
         *  非 debug 模式下隐藏 rlItem11 实验室入口
         */
        if (BasicConfig.INSTANCE.isDebuggable()) {
            binding.rlItem11.setVisibility(View.VISIBLE);
        } else {
            binding.rlItem11.setVisibility(View.GONE);
        }

        // Falls back to the cached login user. If that is also null, nothing below is drawn.
        if (userInfo == null) {
            userInfo = UserModel.get().getCacheLoginUserInfo();
        }
        if (userInfo == null) {
            return;
        }
        // Third-party login info with a user name takes precedence. Otherwise bind type 1 or 2
        // labels the account, and any other bind type hides the whole row.
        if (AuthModel.get().getThirdUserInfo() != null
                && !TextUtils.isEmpty(AuthModel.get().getThirdUserInfo().getUserName())) {
            binding.tvValue6.setText(AuthModel.get().getThirdUserInfo().getPlatform());
            binding.tvValue7.setText(AuthModel.get().getThirdUserInfo().getUserName());
        } else if (userInfo.getBindType() == 1) {
            binding.tvValue6.setText("微信");
            binding.tvValue7.setText("已绑定");
        } else if (userInfo.getBindType() == 2) {
            binding.tvValue6.setText("QQ");
            binding.tvValue7.setText("已绑定");
        } else {
            binding.rlItem1.setVisibility(View.GONE);
        }
        // The unbound case writes "设置"; when a password is bound the layout's own text is restored.
        if (!userInfo.isBindPasswd()) {
            binding.tvValue3.setText("设置");
        } else {
            binding.tvValue3.setText(bindPasswdText);
        }
        if (!userInfo.isBindPaymentPwd()) {
            binding.tvValue4.setText("设置");
        } else {
            binding.tvValue4.setText(bindPayPwdText);
        }
        // The phone row is written only when a phone is bound; otherwise it keeps its layout text.
        if (userInfo.isBindPhone()) {
            binding.tvValue5.setText("已绑定:" + userInfo.getPhone());
        }
        // The switch state and the container visibility come from two separate user flags.
        binding.switchNotify.setChecked(userInfo.isFirstLoginRemindMenuState());
        binding.flContainer.setVisibility(userInfo.isFirstLoginRemindMenuShow() ? View.VISIBLE : View.GONE);
        // Setting the listener on every redraw replaces the previous one rather than adding
        // another.
        binding.switchNotify.setOnClickListener(v -> toggleOtherLoginNotice(v));
    }

    /**
     * The tap has already flipped the switch before this runs. On error the switch is flipped back
     * to match the server, and on success an open or close statistic is logged from the returned
     * state.
     */
    private void toggleOtherLoginNotice(View v) {
        UserModel.get().switchOtherLoginNotice().doOnError(throwable -> {
            toast(throwable.getMessage());
            binding.switchNotify.setChecked(!binding.switchNotify.isChecked());
        }).subscribe(state -> {
            if (state) {
                StatUtil.onEvent("newuserlogin_open", "新用户登录提醒-开启");
            } else {
                StatUtil.onEvent("newuserlogin_close", "新用户登录提醒-关闭");
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Fall back to the cached user before dispatch. Account-related rows return early if it is
        // still null.
        if (userInfo == null) {
            userInfo = UserModel.get().getCacheLoginUserInfo();
        }
        switch (v.getId()) {
            case R.id.rly_binder:
                if (userInfo == null) {
                    return;
                }
                // With a bound phone the user verifies it; without one the phone-binding screen
                // opens. The password and Alipay rows below use the same gate, launching type 1
                // for the login password and type 2 for the payment password.
                if (userInfo.isBindPhone()) {
                    startActivity(new Intent(this, VerifyPhoneActivity.class));
                } else {
                    startActivity(new Intent(this, BinderPhoneActivity.class));
                }
                break;
            case R.id.rly_login_pwd:
                if (userInfo == null) {
                    return;
                }
                if (userInfo.isBindPhone()) {
                    ModifyPwdActivity.start(this, 1);
                } else {
                    startActivity(new Intent(this, BinderPhoneActivity.class));
                }
                break;
            case R.id.rly_pay_pwd:
                if (userInfo == null) {
                    return;
                }
                if (userInfo.isBindPhone()) {
                    ModifyPwdActivity.start(this, 2);
                } else {
                    startActivity(new Intent(this, BinderPhoneActivity.class));
                }
                break;
            case R.id.rly_privacy_statement:
                CommonWebViewActivity.start(this, UriProvider.getPrivacyStatement());
                break;
            case R.id.btn_login_out:
                // The screen finishes right away without waiting for the logout result. The QQ
                // preference flag is reset to true at the same moment.
                AuthModel.get().logout()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe();
                PreferencesUtils.setFristQQ(true);
                finish();
                break;
            case R.id.rly_agreement:
                CommonWebViewActivity.start(this, UriProvider.getUserAgreement());
                break;
            case R.id.rly_update:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rly_check://版本更新检测
                UpgradeDialogHelper.checkUpdateWithToast(this, true);
                break;
            case R.id.rly_help:
                UserProfileLauncher.openHelp(this);
                break;
            case R.id.rly_contact_us:
                UserProfileLauncher.openContactUs(this);
                break;
            case R.id.rly_content:
                startActivity(new Intent(getApplicationContext(), FeedbackActivity.class));
                break;
            case R.id.rly_community_norms:
                CommonWebViewActivity.start(this, UriProvider.JAVA_WEB_URL + "haitang/modules/rules/community-norms.html");
                break;
            case R.id.rly_alipay_binder:
                if (userInfo == null) {
                    return;
                }
                if (userInfo.isBindPhone()) {
                    Intent intent = new Intent(getApplicationContext(), BinderAlipayActivity.class);
                    // withdrawInfo is attached as a Serializable extra only after it has loaded.
                    if (null != withdrawInfo) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("withdrawInfo", withdrawInfo);
                        intent.putExtras(bundle);
                    }
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, BinderPhoneActivity.class));
                }
                break;
            case R.id.rly_permission:
                /* 权限申请页面 */
                PermissionGuideActivity.Companion.start(context);
                break;
            case R.id.tv_black_manager:
                BlackListManageActivity.start(this);
                break;
            case R.id.rly_privacy:
                /* 隐私设置页面 */
                startActivity(new Intent(context, PrivacySettingActivity.class));
                break;
            case R.id.rly_lab:
                /*实验室页面*/
                startActivity(new Intent(this, LabActivity.class));
                break;
            case R.id.rly_delete_user:
                /*注销用户页面*/
                startActivity(new Intent(this, DeleteUserActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        // These are read before any updateUi call, so they hold the layout's original texts for
        // the bound state.
        bindPasswdText = binding.tvValue3.getText();
        bindPayPwdText = binding.tvValue4.getText();
        binding.setClickListener(this);
        initTitleBar("设置");
        // Registered here and unregistered in onDestroy, so a posted LogoutEvent closes this
        // screen at any point in its lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogoutEvent(LogoutEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen first draws from the cached user. initData then fetches fresh user and
        // withdraw info and redraws when each arrives. Because this runs on every resume, changes
        // made on pages opened from here show on return.
        updateUi();
        initData();
    }

}
