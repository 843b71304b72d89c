/*
 * Screen for binding a phone number to an account, with secondInput holding the phone number and
 * firstInput the SMS code. The text watcher enables actionButton when the phone has 11 characters
 * and a code is present. It gates the titleView code button only while that button shows an idle
 * label. A code request (type 4) starts the 60-second timer on titleView before the request is
 * sent. Binding calls AuthModel.bindPhone, then opens AddUserInfoActivity and finishes on success.
 * The back arrow logs out and finishes, while the hardware back key moves the task to the
 * background.
 */
package com.minevo.doudou.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.databinding.ThirdLoginBinderBinding;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.code.CodeModel;
import com.minevo.xchat_android_core.utils.Logger;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 绑定手机号
 */
public class ThirdLoginBinderActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private ThirdLoginBinderBinding binding;
    /**
     * Set on each valid code click and cancelled in onDestroy.
     */
    private CountDownTimerButton codeTimer;

    private String phone;

    public static void start(Context context) {
        // Starts the screen without extras.
        context.startActivity(new Intent(context, ThirdLoginBinderActivity.class));
    }

    public void addTextWatchers() {
        // One watcher for both fields, since afterTextChanged re-reads both.
        binding.secondInput.addTextChangedListener(this);
        binding.firstInput.addTextChangedListener(this);
    }

    public void onSendCodeFailed(String message) {
        toast(message, Toast.LENGTH_LONG);
        Logger.error("RegisterActivity", "获取短信失败!");
    }

    public void onSendCodeSuccess(String s) {
        toast(s);
    }

    /**
     * 按钮点击事件
     */
    public void bindPresenter() {
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {

        phone = binding.secondInput.getText().toString();

        switch (v.getId()) {
            case R.id.btn_get_code:
                if (phone.length() == 11) {
                    // The countdown starts before the request returns, so the button stays locked
                    // while the request is pending and keeps counting if it fails.
                    codeTimer = new CountDownTimerButton(binding.titleView, 60000, 1000);
                    codeTimer.start();
                    CodeModel.get().sendCode(phone, 4).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SingleObserver<String>() {

                        @Override
                        public void onSuccess(String s) {
                            onSendCodeSuccess(s);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onError(Throwable e) {
                            onSendCodeFailed(e.getMessage());
                        }
                    });
                } else {
                    toast("手机号码不正确");
                }
                break;
            case R.id.ib_register:
                // Only the checkbox is checked here; the phone and code are passed to bindPhone
                // untrimmed.
                if (!binding.checkBox.isChecked()) {
                    toast("请同意<<示例用户协议>>");
                    return;
                }
                getDialogManager().showProgressDialogWithMessage(this, "正在绑定请稍候...");
                AuthModel.get()
                        .bindPhone(binding.secondInput.getText().toString(), binding.firstInput.getText().toString())
                        .compose(bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new SingleObserver<String>() {

                            @Override
                            public void onSuccess(String s) {
                                // The dialog is dismissed on both paths before any toast or
                                // navigation.
                                getDialogManager().dismissDialog();
                                toast("绑定成功");
                                AddUserInfoActivity.launch(context);
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                getDialogManager().dismissDialog();
                                toast(e.getMessage());
                            }

                            @Override
                            public void onSubscribe(Disposable d) {

                            }
                        });
                break;
            case R.id.iv_clear_phone:
                binding.secondInput.setText("");
                break;
            case R.id.tv_agreement:
                CommonWebViewActivity.start(this, UriProvider.getUserAgreement());
                break;
            case R.id.iv_back:
                // The logout result is ignored, and finish runs without waiting for it.
                AuthModel.get().logout().subscribe();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_third_login_binder);
        setSwipeBackEnable(false);
        addTextWatchers();
        bindPresenter();
        // The button starts disabled because the watcher runs only after an edit.
        binding.actionButton.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        getDialogManager().dismissDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // The back key is consumed and the whole task goes to the background, so this screen
            // is not finished by back. Other keys go to super.
            case KeyEvent.KEYCODE_BACK:
                moveTaskToBack(true);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String phone = binding.secondInput.getText().toString().trim();
        String code = binding.firstInput.getText().toString().trim();
        // The label text tells whether a countdown is running.
        String content = binding.titleView.getText().toString();
        binding.actionButton.setEnabled(phone.length() == 11 && !TextUtils.isEmpty(code));

        // During a countdown the text shows seconds and a retry suffix, which matches neither
        // label, so the watcher cannot re-enable the button mid-count. Once onFinish sets the
        // retry label, phone length gates the button again.
        if ("获取验证码".equals(content) || "重新获取".equals(content)) {
            binding.titleView.setEnabled(phone.length() == 11);
        }
    }
}
