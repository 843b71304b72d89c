/*
 * Runs a two-stage phone flow: it sends an SMS code to the bound phone and verifies it, then
 * either hands off to the password screen or switches the same form to take and bind a new number.
 * The etCode field holds the phone number, etPassword holds the code, btnConfirm requests a code
 * and btnCancel submits. The isChangingPhone flag is set only after a successful verification, and
 * it picks which server call onSubmitClick makes. codeType carries the code kind into the next
 * sendCode call. The progress dialog shown before sending a code or binding is dismissed when that
 * request ends.
 */
package com.minevo.doudou.ui.setting;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.functions.Consumer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.minevo.doudou.R;
import com.minevo.doudou.databinding.VerifyPhoneActivityBinding;
import com.minevo.doudou.base.BaseBindingActivity;
import com.minevo.doudou.ui.login.ClickableCountDownTimer;
import com.minevo.doudou.utils.errors.ErrorToastConsumer;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.code.CodeModel;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_library.annotation.TypeId;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

/**
 * 验证已绑定手机号
 */
@TypeId(R.layout.activity_verify_phone)
public class VerifyPhoneActivity extends BaseBindingActivity<VerifyPhoneActivityBinding> {

    /**
     * Countdown bound to btnConfirm, created fresh on each successful send and cancelled when the
     * form switches stage or the activity is destroyed.
     */
    private ClickableCountDownTimer codeTimer;
    /**
     * Read once from the launch intent; when true, a verified code leads to ModifyPwdActivity
     * instead of the new-number stage.
     */
    private boolean isForgetPwd;
    private boolean isChangingPhone;//是否更改绑定手机
    //标记是否提交的是新手机号阶段
    private boolean isNewPhoneStage = false;
    //验证码类型
    private int codeType = 7;


    @SuppressLint("CheckResult")
    @Override
    protected void init() {
        initTitleBar("验证已绑定手机号码");
        // Defaults to false, so launching without the extra runs the change-phone path.
        isForgetPwd = getIntent().getBooleanExtra("isForgetPwd", false);
        // Prefills and locks the phone field with the cached user's number; with no cached user or
        // phone, the field stays empty and editable.
        if (UserModel.get().getCacheLoginUserInfo() != null
                && !TextUtils.isEmpty(UserModel.get().getCacheLoginUserInfo().getPhone())) {
            mBinding.etCode.setText(UserModel.get().getCacheLoginUserInfo().getPhone());
            mBinding.etCode.setEnabled(false);
        }
        mBinding.btnConfirm.setOnClickListener(this::onSendCodeClick);
        mBinding.btnCancel.setOnClickListener(this::onSubmitClick);
    }

    /**
     * 获取验证码
     */
    private void onSendCodeClick(View view) {
        getDialogManager().showProgressDialogWithMessage(this, "处理中...");
        // In the forget-password flow every click sets the code kind to 6; otherwise the current
        // value is sent, which is 7 at first and 4 after verification.
        if (isForgetPwd) {
            //是否是忘记密码
            codeType = 6;
        }
        // Sends a code to whatever number is in the phone field; a failure is shown as a toast,
        // and the dialog is dismissed after either outcome.
        CodeModel.get().sendCode(mBinding.etCode.getText().toString()
                , codeType)
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        toast(throwable.getMessage());
                    }
                })
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        getDialogManager().dismissDialog();
                    }
                })
                .subscribe(this::onCodeSent);
    }


    /**
     *验证手机号
     */
    private void onVerifyCodeSuccess(String binRet) throws Throwable {
        // Makes the next sendCode call pass 4 for the new-number stage.
        codeType = 4;
        if (isForgetPwd) {
            // Opens ModifyPwdActivity with argument 3 and closes this screen, so the
            // forget-password flow never reaches the binding stage.
            ModifyPwdActivity.start(this, 3);
            finish();
        } else {
            // From here on, onSubmitClick takes the bind branch.
            isChangingPhone = true;
            isNewPhoneStage = true;
            initTitleBar("更改绑定手机号码");
            // Stops any running countdown, so the send button can be re-enabled and restyled below
            // for the new number.
            if (codeTimer != null) {
                codeTimer.cancel();
            }
            mBinding.tvHint.setVisibility(View.GONE);
            mBinding.phoneLayout.setVisibility(View.GONE);
            mBinding.btnConfirm.setText("获取验证码");
            mBinding.btnConfirm.setClickable(true);
            mBinding.btnConfirm.setBackgroundResource(R.drawable.shape_semi_round_gray_solid);
            mBinding.btnCancel.setText("提交");
            // Clears both fields and unlocks the phone field so the user can enter the new number
            // and a fresh code.
            mBinding.etCode.setText("");
            mBinding.etCode.setEnabled(true);
            mBinding.etCode.requestFocus();
            mBinding.etPassword.setText("");
            mBinding.etCode.setHint("请输入新手机号");
        }
    }


    /**
     *  提交：验证手机号，或绑定新手机号码(换号码)
     */
    private void onSubmitClick(View view) {
        // Both fields must be non-empty; each empty field gets its own toast, and no request is
        // sent.
        if (TextUtils.isEmpty(mBinding.etCode.getText().toString())) {
            toast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(mBinding.etPassword.getText().toString())) {
            toast("验证码不能为空");
            return;
        }

        if (isChangingPhone) {
            getDialogManager().showProgressDialogWithMessage(this, "处理中...");
            // Binds the entered number, passing the current uid as a string and the auth ticket;
            // the request is tied to the activity lifecycle.
            PayModel.get().bindPhone("" + AuthModel.get().getCurrentUid()
                    , mBinding.etCode.getText().toString()
                    , mBinding.etPassword.getText().toString()
                    , AuthModel.get().getTicket())
                    .compose(bindToLifecycle())
                    .flatMap(new Function<ServiceResult<String>, SingleSource<?>>() {
                        @Override
                        public SingleSource<?> apply(ServiceResult<String> res) throws Exception {
                            // Turns a failed ServiceResult into an error carrying the server
                            // message, so ErrorToastConsumer shows it and onBindPhoneResult
                            // receives a throwable.
                            if (res.isSuccess()) {
                                return Single.just("绑定手机成功。");
                            } else {
                                return Single.error(new Throwable(res.getMessage()));
                            }
                        }
                    })
                    .doOnError(new ErrorToastConsumer(true))
                    .subscribe(this::onBindPhoneResult);
        } else {
            // Verifies the code for the bound number without a progress dialog; only success
            // reaches onVerifyCodeSuccess, and errors are toasted.
            PayModel.get().verifyCode(
                    mBinding.etCode.getText().toString()
                    , mBinding.etPassword.getText().toString())
                    .compose(bindToLifecycle())
                    .doOnError(new ErrorToastConsumer(true))
                    .subscribe(this::onVerifyCodeSuccess);
        }
    }

    /**
     * Called for both outcomes: the dialog is always dismissed, but the activity finishes only
     * when there is no error.
     */
    private void onBindPhoneResult(Object res, Throwable throwable) throws Throwable {
        getDialogManager().dismissDialog();
        if (throwable != null) {
            return;
        }
        toast("修改成功");
        finish();
    }


    private void onCodeSent(String binRet) throws Throwable {
        toast("验证码已发送到您的手机，请注意查收");
        // Sixty-second countdown on the send button with one-second ticks: 60 * 1000 = 60000 ms in
        // 1000 ms steps gives 60 ticks.
        codeTimer = new ClickableCountDownTimer(mBinding.btnConfirm, 60 * 1000, 1000);
        codeTimer.start();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so it stops updating the button after the activity is gone.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
    }

    /**
     * Launch entry point; the isForgetPwd extra written here is the one init reads.
     */
    public static void start(Context context, boolean isForgetPwd) {
        Intent intent = new Intent(context, VerifyPhoneActivity.class);
        intent.putExtra("isForgetPwd", isForgetPwd);
        context.startActivity(intent);
    }



}
