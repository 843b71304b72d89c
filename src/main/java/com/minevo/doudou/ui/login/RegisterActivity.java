/*
 * Registration screen where the user enters a phone number, an SMS code and a password. A text
 * watcher keeps the register button enabled only while all three look complete. onClick handles
 * the code request (type 1), the register flow, showing and hiding the password, the agreement
 * page and clearing the phone field. A successful code request starts a 60-second
 * CountDownTimerButton on the first action view. Registering chains AuthModel.register into login
 * through flatMap under a progress dialog, which the success and failure paths dismiss. onDestroy
 * cancels any timer and dismisses the dialog.
 */
package com.minevo.doudou.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.databinding.RegisterBindingBase;
import com.minevo.doudou.ui.webview.CommonWebViewActivity;
import com.minevo.xchat_android_core.UriProvider;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.code.CodeModel;
import com.minevo.xchat_android_core.utils.Logger;
import com.minevo.xchat_android_library.utils.StringUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.core.SingleSource;
import io.reactivex.rxjava3.disposables.Disposable;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private RegisterBindingBase binding;
    /**
     * Stays null until the first successful code request; each later success replaces it with a
     * new timer.
     */
    private CountDownTimerButton codeTimer;
    /**
     * onClick assigns these fields before registering, and loginAfterRegister reads them when the
     * login step runs.
     */
    private String phone;
    private String password;
    /**
     * Only validateInput writes this, and only when it returns false; onClick then shows it.
     */
    private String errorMessage;

    /**
     * Logs the register result and returns the login Single, so flatMap replaces the register
     * result with the login result.
     */
    private SingleSource loginAfterRegister(String registerMessage) throws Throwable {
        com.minevo.xchat_android_core.utils.Logger.d(registerMessage);
        return AuthModel.get().login(phone, password);
    }

    private boolean validateInput(String phone, String password) {

        // The password is checked first, so with both fields empty the password message wins.
        // "abc12" fails because its length is 5.
        if (StringUtils.isEmpty(password) || password.length() < 6) {
            errorMessage = "请核对密码！";
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            errorMessage = "请填写手机号码！";
            return false;
        }
        return true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String phone = binding.phoneInput.getText().toString().trim();
        String code = binding.codeInput.getText().toString().trim();
        String password = binding.passwordInput.getText().toString().trim();
        // Phone "13800000000", code "1234" and password "123456" enable the button; password
        // "12345" disables it. The values are trimmed here but not in onClick.
        binding.ibAction.setEnabled(phone.length() == 11 && !TextUtils.isEmpty(code) && password.length() > 5);
    }

    /**
     * One watcher serves all three fields because afterTextChanged re-reads every field, whichever
     * one changed.
     */
    public void addTextWatchers() {
        binding.passwordInput.addTextChangedListener(this);
        binding.phoneInput.addTextChangedListener(this);
        binding.codeInput.addTextChangedListener(this);
    }

    public void onRegisterFailed(String message) {
        toast(message);
        getDialogManager().dismissDialog();
    }

    public void onRegisterSuccess() {
        toast("注册成功！");
        getDialogManager().dismissDialog();
        finish();
    }

    public void bindPresenter() {
        // Routes the layout's click bindings to onClick.
        binding.setClickListener(this);
    }

    public void onSendCodeFailed(String message) {
        toast(message, Toast.LENGTH_LONG);
        Logger.error("RegisterActivity", "获取短信失败!");
    }

    @Override
    public void onClick(View v) {

        // Read before the switch so that every case, and the later login step, sees the current
        // text.
        phone = binding.phoneInput.getText().toString();

        switch (v.getId()) {

            case R.id.btn_get_code:
                // Only the length is checked here, not whether the characters are digits.
                if (phone.length() == 11) {
                    // bindUntilEvent(DESTROY) ends the stream when the activity is destroyed, so a
                    // late reply does not reach these callbacks.
                    CodeModel.get().sendCode(phone, 1).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new SingleObserver<String>() {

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
                hideIME();
                // The checks run in this order: agreement, then code, then password and phone.
                // Only the first failure is toasted.
                if (!binding.agreementCheckBox.isChecked()) {
                    toast("请同意《示例用户协议》");
                    return;
                }
                password = binding.passwordInput.getText().toString();
                String code = binding.codeInput.getText().toString();
                if (StringUtils.isEmpty(code)) {
                    toast("验证码不能为空");
                    return;
                }
                if (!validateInput(phone, password)) {
                    toast(errorMessage);
                    return;
                }
                getDialogManager().showProgressDialogWithMessage(RegisterActivity.this, "正在注册...");
                // An error from either the register or the login step reaches onError, which
                // dismisses the progress dialog through onRegisterFailed.
                AuthModel.get().register(phone, code, password).flatMap(registerResult -> loginAfterRegister(registerResult)).subscribe(new SingleObserver<String>() {

                    @Override
                    public void onSuccess(String o) {
                        com.minevo.xchat_android_core.utils.Logger.d(o);
                        onRegisterSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        onRegisterFailed(e.getMessage());
                    }
                });

                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_eyes:
                // This compares against the exact hidden-password flag combination. Any other
                // input type falls to the else branch and becomes hidden.
                if (binding.passwordInput.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.ivSecondAction.setImageResource(R.drawable.ic_eyes_open);
                } else {
                    binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivSecondAction.setImageResource(R.drawable.ic_eyes_close);
                }
                // Puts the cursor after the last character once the input type has changed.
                Editable text = binding.passwordInput.getText();
                //  设置光标
                Selection.setSelection(text, text.length());
                break;
            case R.id.tv_agreement:
                CommonWebViewActivity.start(this, UriProvider.getUserAgreement());
                break;
            case R.id.iv_clear_phone:
                binding.phoneInput.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set before addTextWatchers and bindPresenter, since both dereference it.
        binding = androidx.databinding.DataBindingUtil.setContentView(this, R.layout.activity_register);
        addTextWatchers();
        bindPresenter();
        // The button starts disabled because the watcher runs only after an edit.
        binding.ibAction.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if a code was sent successfully.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        getDialogManager().dismissDialog();
    }

    public void onSendCodeSuccess(String s) {
        toast(s);
        // 60000 ms with a 1000 ms interval counts down in one-second steps for about a minute.
        codeTimer = new CountDownTimerButton(binding.tvFirstAction, 60000, 1000);
        codeTimer.start();
    }
}
