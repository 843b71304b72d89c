/*
 * Runs a password reset by phone: the user requests an SMS code, enters it with a new password,
 * and the three values go to AuthModel.requestResetPsw. onCreate inflates the binding, fills the
 * phone from the cached login user when there is one, then registers this activity as click
 * listener and as text watcher on the code, phone and password fields. afterTextChanged
 * re-evaluates the button states on every edit, and onClick dispatches by view id to the code
 * request, the reset request, clearing the phone or the password eye toggle. The timer field is
 * shared between the code request, which starts it, and onDestroy, which cancels it.
 */
package com.minevo.doudou.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.trello.rxlifecycle4.android.ActivityEvent;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.databinding.ForgetPasswordActivityBinding;
import com.minevo.doudou.ui.setting.ModifyPwdActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.code.CodeModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.utils.Logger;
import com.minevo.xchat_android_library.utils.StringUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class ForgetPswActivity extends BaseActivity
        implements View.OnClickListener, TextWatcher {
    private ForgetPasswordActivityBinding binding;
    /**
     * Written only by validateInput when a check fails, and read by onClick right after that call
     * returns false.
     */
    private String errorMessage;
    /**
     * Null until the first code request; each request replaces it with a new one, and onDestroy
     * cancels whichever is current.
     */
    private CountDownTimerButton timer;

    private void handleResetError(Throwable throwable) throws Throwable {
        showError(throwable.getMessage());
    }

    /**
     * The code is checked before the phone, so when both fail the code message wins; a code of
     * five characters such as "12345" fails, while "123456" passes on to the phone check.
     */
    private boolean validateInput(String phone, String code) {
        if (StringUtils.isEmpty(code) || code.length() < 6) {
            errorMessage = "请核对密码！";
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            errorMessage = "请填写手机号码！";
            return false;
        }
        return true;
    }

    private void handleResetResult(String result) throws Throwable {
        onResetPswSuccess();
    }

    /**
     * Runs after an edit to any of the three watched fields, whichever it was, so it re-reads all
     * of them; btnCancel enables only for a trimmed phone of exactly 11 characters, a non-empty
     * password and a code of at least six characters, so a 10-character phone keeps it disabled.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String phone = binding.etPhone.getText().toString().trim();
        String password = binding.etPassword.getText().toString().trim();
        String code = binding.etCode.getText().toString().trim();
        String codeButtonContent = binding.btnConfirm.getText().toString();
        binding.btnCancel.setEnabled(phone.length() == 11 && !TextUtils.isEmpty(password) && code.length() > 5);
        // btnConfirm is changed only while it shows one of these two labels; with any other text
        // its enabled state is left as it is.
        if ("获取验证码".equals(codeButtonContent) || "重新获取".equals(codeButtonContent)) {
            binding.btnConfirm.setEnabled(phone.length() != 11 ? false : true);
        }
    }

    public void onCodeSent(String response) {
        toast(response);
    }

    public void loadCachedPhone() {
        // A cached phone locks the field and enables the code button at once, because the number
        // already fills the field.
        if (UserModel.get().getCacheLoginUserInfo() != null && !TextUtils.isEmpty(UserModel.get().getCacheLoginUserInfo().getPhone())) {
            binding.etPhone.setText(UserModel.get().getCacheLoginUserInfo().getPhone());
            binding.etPhone.setEnabled(false);
            binding.etPhone.setHint("手机号码");
            binding.btnConfirm.setEnabled(true);
            binding.ivPasswordToggle.setVisibility(View.GONE);
        }
    }

    public void onResetPswSuccess() {
        toast("重置密码成功！");
        ModifyPwdActivity.shouldFinish = true;
        finish();
    }

    public void showError(String error) {
        toast(error);
        Logger.error("RegisterActivity", "error===" + error);
    }

    public void showSmsError(String error) {
        toast(error);
        Logger.error("RegisterActivity", "获取短信失败!");
    }

    /**
     * Must run after onCreate has created the binding; it routes the layout's click handler to
     * onClick.
     */
    public void bindListeners() {
        binding.setClickListener(this);
        binding.etCode.addTextChangedListener(this);
        binding.etPhone.addTextChangedListener(this);
        binding.etPassword.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone is read untrimmed here, unlike in afterTextChanged, so the 11-character check
        // below counts any spaces.
        String phone = binding.etPhone.getText().toString();
        switch (v.getId()) {
            case R.id.btn_get_code:
                if (phone.length() == 11) {
                    // A 60000 ms countdown ticking every 1000 ms starts before the request, so it
                    // runs whether or not the SMS send succeeds.
                    timer = new CountDownTimerButton(binding.btnConfirm, 60000, 1000);
                    timer.start();
                    // bindToLifecycle ties the subscription to the activity lifecycle; success
                    // toasts the returned string and failure toasts the error message.
                    CodeModel.get().sendCode(phone, 3).compose(bindToLifecycle()).subscribe(new SingleObserver<String>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }

                        @Override
                        public void onSuccess(String bean) {
                            onCodeSent(bean);
                        }

                        @Override
                        public void onError(Throwable e) {
                            showSmsError(e.getMessage());
                        }
                    });
                    return;
                }
                toast("手机号码不正确");
                return;
            case R.id.btn_modify:
                String verifyCode = binding.etCode.getText().toString();
                String pass = binding.etPassword.getText().toString();
                // An empty password skips validation and shows the final toast; otherwise
                // validateInput decides, leaving its reason in errorMessage.
                if (!StringUtils.isEmpty(pass)) {
                    if (validateInput(phone, verifyCode)) {
                        // The subscription is bound until DESTROY; errors reach handleResetError
                        // through doOnError, and a result reaches handleResetResult, which
                        // finishes the screen.
                        AuthModel.get().requestResetPsw(phone, verifyCode, pass).compose(bindUntilEvent(ActivityEvent.DESTROY))
                                .doOnError(throwable -> handleResetError(throwable)).subscribe(result -> handleResetResult(result));
                        return;
                    }
                    toast(errorMessage);
                    return;
                }
                toast("验证码不能为空！");
                return;
            case R.id.iv_clear_phone:
                binding.etPhone.setText("");
                return;
            case R.id.iv_eyes:
                // Only an input type exactly equal to the hidden-password combination switches to
                // visible; any other type is set to hidden.
                if (binding.etCode.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.ivClearPhone.setImageResource(R.drawable.ic_eyes_open);
                } else {
                    binding.etCode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.ivClearPhone.setImageResource(R.drawable.ic_eyes_close);
                }
                EditText editText = binding.etCode;
                // Puts the cursor back at the end of the text after the input type changes.
                editText.setSelection(editText.getText().length());
                return;
             default:
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before loadCachedPhone and bindListeners, because both read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_psw);

        initTitleBar("重置密码");

        loadCachedPhone();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
    }
}
