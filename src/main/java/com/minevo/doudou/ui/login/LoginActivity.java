/*
 * Drives the login screen: phone-and-password, QQ and WeChat sign-in, plus entry points to
 * registration and password recovery. Each login path and registration first passes
 * checkAgreementOrShake, which refuses to go on and shakes a bubble until the agreement checkbox
 * is ticked. The checkbox state is persisted in PreferencesUtils and restored in init. A login
 * request is an RxJava Single from AuthModel bound to the activity's DESTROY event: success
 * dismisses the progress dialog and finishes, and the error handlers dismiss it and go through
 * showLoginError. The screen also finishes on any LoginEvent from EventBus, registered in onCreate
 * and unregistered in onDestroy. The KICK_OUT flag set by launch is turned into a kick-out notice
 * in onCreate.
 */
package com.minevo.doudou.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.minevo.doudou.UserProfileLauncher;
import com.minevo.doudou.common.widget.dialog.CommonDialog;
import com.minevo.doudou.databinding.LoginBindingBase;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.doudou.other.activity.UserAgreementSpan;
import com.minevo.doudou.other.activity.PrivacyStatementSpan;
import com.minevo.xchat_android_core.PreferencesUtils;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.auth.event.LoginEvent;
import com.minevo.xchat_android_core.auth.exception.BanAccountException;
import com.minevo.xchat_android_core.statistic.StatUtil;
import com.minevo.xchat_android_core.statistic.StatisticManager;
import com.minevo.xchat_android_core.statistic.protocol.StatisticsProtocol;
import com.minevo.xchat_android_library.annotation.TypeId;
import com.minevo.xchat_android_library.utils.ActionThrottle;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@TypeId(R.layout.activity_login)
public class LoginActivity extends BaseBindingActivity<LoginBindingBase> implements View.OnClickListener, TextWatcher {

    /**
     * Returns true, after shaking layoutCheckboxBubble, when the agreement is unchecked, so
     * callers read true as "stop here"; false means the user has agreed.
     */
    private boolean checkAgreementOrShake() {
        if (mBinding.cbAgreement.isChecked()) {
            return false;
        } else {
            Animation shakeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.agreement_shake);
            mBinding.layoutCheckboxBubble.startAnimation(shakeAnimation);
            return true;
        }
    }

    /**
     * A ban becomes a dialog built from the reason in getMessage and the unban time from getDate
     * (epoch millis), formatted as year, month and day. color_start is taken before the date is
     * appended, so only the date gets the app color; for example, a 20-character prefix plus an
     * 11-character date colors characters 20 to 31. Any other error is toasted with its message.
     */
    private void showLoginError(Throwable throwable) {
        if (throwable instanceof BanAccountException) {
            BanAccountException e = (BanAccountException) throwable;
            String content = "您的账号因" + e.getMessage() + "被封禁\n解封时间：";
            int color_start = content.length();
            content += new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(new Date(e.getDate()));

            SpannableString msp = new SpannableString(content);
            msp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.appColor)), color_start, content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            getDialogManager().showTitledOkCancelDialog("您被封号了", msp, "确定", "取消", null);
        } else {
            toast(throwable.getMessage());
        }
    }


    /**
     * Error callback for the phone login chain; it dismisses the progress dialog opened in onClick
     * before reporting the error.
     */
    private void onLoginFailed(Throwable throwable) throws Throwable {
        getDialogManager().dismissDialog();
        showLoginError(throwable);
    }

    /**
     * The uid is not used; closing the screen is the whole success action.
     */
    private void onLoginSucceeded(String uid) throws Throwable {
        getDialogManager().dismissDialog();
        finish();
    }

    /**
     * Runs only when launch was called with kickOut true. The kicked-client code from the IM
     * AuthService picks the label: 16 gives the web label, 4 the desktop label and 32 the server
     * label, and any other value keeps the mobile label. The confirm listener is empty, so the
     * dialog only informs.
     */
    private void showKickOutDialog() {
        if (getIntent().getBooleanExtra("KICK_OUT", false)) {
            int type = NIMClient.getService(AuthService.class).getKickedClientType();
            String client = "移动端";
            switch (type) {
                case 16:
                    client = "网页端";
                    break;
                case 4:
                    client = "电脑端";
                    break;
                case 32:
                    client = "服务端";
                    break;
            }

            getDialogManager().showOkLabelDialog("你的帐号在" + client + "登录，被踢出下线，请确定帐号信息安全",  "下线通知", true, true, false, false, new CommonDialog.ConfirmListener() {
                @Override
                public void onConfirm() {

                }
            });

        }
    }


    /**
     * The same horizontal flag is passed for both boolean parameters of showProgressDialogFull.
     */
    private void showLoadingDialog(String message, boolean horizontal, DialogInterface.OnDismissListener dismiss) {
        getDialogManager().showProgressDialogFull(this, message, horizontal, horizontal, dismiss);
    }

    /**
     * The KICK_OUT extra written here is what showKickOutDialog reads back in onCreate.
     */
    public static void launch(Context context, boolean kickOut) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("KICK_OUT", kickOut);
        context.startActivity(intent);
    }

    public static void launchNormal(Context context) {
        launch(context, false);
    }


    /**
     * EditText监听器
     */
    @Override
    public void afterTextChanged(Editable editable) {
        // Enables ibBack only when the trimmed phone is non-empty and the trimmed password has at
        // least 6 characters; for example, "abc12" (5) keeps it disabled. onClick separately
        // checks the untrimmed password for 6 to 16 characters.
        String phone = mBinding.etPhone.getText().toString().trim();
        String password = mBinding.etPassword.getText().toString().trim();
        mBinding.ibBack.setEnabled(!TextUtils.isEmpty(phone) && password.length() > 5);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }


    @Override
    public boolean blackStatusBar() {
        return false;
    }

    @Override
    protected void init() {
        mBinding.setClickHandler(this);

        // Both fields share this activity as their TextWatcher, so an edit in either recomputes
        // the button state in afterTextChanged. The button starts disabled because no edit has
        // happened yet.
        mBinding.ibBack.setEnabled(false);
        mBinding.etPassword.addTextChangedListener(this);
        mBinding.etPhone.addTextChangedListener(this);


        // LinkMovementMethod is what makes the clickable spans respond to taps. Each span covers 8
        // characters, the length of its bracketed title including both brackets, found with
        // lastIndexOf. The checkbox text must contain both titles, or lastIndexOf gives -1 and
        // setSpan rejects the range.
        String agreement = mBinding.cbAgreement.getText().toString();
        mBinding.cbAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString agreementSpannable = new SpannableString(agreement);
        agreementSpannable.setSpan(new PrivacyStatementSpan("#9589FF"), agreement.lastIndexOf("《音宝隐私政策》"),
                agreement.lastIndexOf("《音宝隐私政策》") + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpannable.setSpan(new UserAgreementSpan("#9589FF"), agreement.lastIndexOf("《音宝用户协议》"),
                agreement.lastIndexOf("《音宝用户协议》") + 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mBinding.cbAgreement.setText(agreementSpannable);
        // Every toggle is persisted, and the reminder bubble is visible exactly while the box is
        // unchecked.
        mBinding.cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PreferencesUtils.setLoginAgreement(isChecked);
                if (!isChecked) {
                    mBinding.layoutCheckboxBubble.setVisibility(View.VISIBLE);
                } else {
                    mBinding.layoutCheckboxBubble.setVisibility(View.GONE);
                }
            }
        });
        // The saved agreement is restored after the listener is attached, so setChecked fires the
        // listener, which writes the preference again and hides the bubble.
        if (PreferencesUtils.checkLoginAgreement()) {
            mBinding.cbAgreement.setChecked(true);
            mBinding.layoutCheckboxBubble.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // A fresh map for each click, filled only by the QQ and WeChat branches.
        Map<String, String> statisticMap = new HashMap<>();
        switch (v.getId()) {
            //手机登录
            case R.id.ib_login:
                // The keyboard is hidden before the agreement check, so it is gone even when the
                // click is refused.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mBinding.ibBack.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                if (checkAgreementOrShake()) return;
                StatUtil.onEvent("login_phone_click", "登录注册页_手机登录");

                hideIME();
                if (mBinding.etPhone.getText().toString().length() == 0) {
                    toast("手机号码不能为空");
                    break;
                }

                // Passwords outside 6 to 16 characters fall into the empty branch, and no request
                // is sent.
                if (mBinding.etPassword.getText().toString().length() < 6 ||
                        mBinding.etPassword.getText().toString().length() > 16) {
                } else {
                    HashMap<String, String> statisticMapMobile = new HashMap<>();
                    // bindUntilEvent(DESTROY) disposes the request if the activity is destroyed
                    // first, so the callbacks do not run on a destroyed screen. onLoginSucceeded
                    // or onLoginFailed dismisses the loading dialog opened just below.
                    AuthModel.get().login(mBinding.etPhone.getText().toString(), mBinding.etPassword.getText().toString())
                            .compose(bindUntilEvent(ActivityEvent.DESTROY))
                            .doOnError(this::onLoginFailed)
                            .subscribe(this::onLoginSucceeded);
                    showLoadingDialog("正在登录...", true, null);
                    statisticMapMobile.put("loginType", "mobile");
                    StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN, "登录类型", statisticMapMobile);
                }
                break;
            //QQ登录
            case R.id.tv_qq_login:
                if (checkAgreementOrShake()) return;
                getDialogManager().showProgressDialogWithMessage(this, "请稍候");
                // Same flow as the phone login, but the progress dialog is shown before the
                // request and errors are handled in the observer's onError.
                AuthModel.get()
                        .qqLogin()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String uid) {
                                getDialogManager().dismissDialog();
                                finish();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                getDialogManager().dismissDialog();
                                showLoginError(throwable);
                            }
                        });
                statisticMap.put("loginType", "qq");
                StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN, "登录类型", statisticMap);
                StatUtil.onEvent("login_qq_click", "登录注册页_QQ登录");
                break;
            //微信登录
            case R.id.tv_wechat_login:
                if (checkAgreementOrShake()) return;
                StatUtil.onEvent("login_wx_click", "登录注册页_微信登录");
                getDialogManager().showProgressDialogWithMessage(this, "请稍候");
                AuthModel.get()
                        .wxLogin()
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new SingleObserver<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onSuccess(String uid) {
                                getDialogManager().dismissDialog();
                                finish();
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                getDialogManager().dismissDialog();
                                showLoginError(throwable);
                            }
                        });
                statisticMap.put("loginType", "wechat");
                StatisticManager.Instance().onEvent(this, StatisticsProtocol.Event.EVENT_LOGIN, "登录类型", statisticMap);
                break;
            //注册
            case R.id.tv_register:
                if (checkAgreementOrShake()) return;
                if (ActionThrottle.isRepeatWithin(500L)) return;
                StatUtil.onEvent("login_phone_register_click", "登录注册页_手机立即注册按钮");
                UserProfileLauncher.openRegister(this);
                break;
            //清空手机号码输入框
            case R.id.iv_clear_phone:
                mBinding.etPhone.setText("");
                break;
            // 密码框，是否显示密码
            case R.id.iv_eyes:
                /* 当前为隐藏密码时改为明文显示 */
                if (mBinding.etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    mBinding.ivWeChat.setImageResource(R.drawable.ic_eyes_open);
                } else { /* 否则改回隐藏密码 */
                    // Any input type other than exactly text plus password, including the
                    // visible-password type, lands here and becomes hidden.
                    mBinding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    mBinding.ivWeChat.setImageResource(R.drawable.ic_eyes_close);
                }
                // Puts the cursor back after the last character once the input type has changed.
                mBinding.etPassword.setSelection(mBinding.etPassword.getText().length());
                break;
            case R.id.tv_forgetPwd:
                UserProfileLauncher.openForgetPassword(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy; while registered, onLoginEvent closes the
        // screen whenever a LoginEvent is posted.
        EventBus.getDefault().register(this);
        showKickOutDialog();
        setSwipeBackEnable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing, so the user cannot
        // leave the login screen to reach an activity behind it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 返回键时将应用退到后台
            moveTaskToBack(true);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Delivered on the main thread, where the dialog and finish calls run; it closes the screen
     * for any posted LoginEvent, whichever flow logged in.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        getDialogManager().dismissDialog();
        finish();
    }
}
