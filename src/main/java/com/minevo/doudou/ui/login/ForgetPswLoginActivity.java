/*
 * Runs a password reset by phone with the same flow as the other reset screen, on a layout whose
 * field names do not match their roles: passwordEdit holds the phone, phoneEdit the SMS code and
 * codeEdit the new password. onCreate inflates the binding, fills passwordEdit from the cached
 * login user when there is one, then registers this activity as click listener and as text watcher
 * on the three fields. afterTextChanged enables backButton and submitText from the field contents,
 * and onClick dispatches by view id to the code request, the reset request, closing, clearing the
 * phone or the password eye toggle.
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
import com.minevo.doudou.databinding.ActivityForgetPswLoginBinding;
import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.ui.setting.ModifyPwdActivity;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.code.CodeModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.utils.Logger;
import com.minevo.xchat_android_library.utils.StringUtils;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class ForgetPswLoginActivity extends BaseActivity
        implements View.OnClickListener, TextWatcher {
    private ActivityForgetPswLoginBinding binding;
    /**
     * Written only by validateInput when a check fails, and read by onClick right after that call
     * returns false.
     */
    private String errorMessage;
    /**
     * Null until the first code request; each request replaces it, and onDestroy cancels whichever
     * is current.
     */
    private CountDownTimerButton timer;

    private void handleResetError(Throwable throwable) throws Throwable {
        showError(throwable.getMessage());
    }

    /**
     * Here the code argument is the codeEdit text, so the six-character minimum applies to the new
     * password; a five-character value such as "abc12" fails before the phone is looked at.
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
     * Runs after an edit to any of the three watched fields, so it re-reads all of them;
     * backButton enables only when passwordEdit (the phone) has exactly 11 trimmed characters,
     * phoneEdit is non-empty and codeEdit has at least six characters.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String password = binding.passwordEdit.getText().toString().trim();
        String phone = binding.phoneEdit.getText().toString().trim();
        String code = binding.codeEdit.getText().toString().trim();
        String codeButtonContent = binding.submitText.getText().toString();
        binding.backButton.setEnabled(password.length() == 11 && !TextUtils.isEmpty(phone) && code.length() > 5);
        // submitText is changed only while it shows one of these two labels, and then tracks
        // whether passwordEdit has exactly 11 characters; with any other text it is left as it is.
        if ("获取验证码".equals(codeButtonContent) || "重新获取".equals(codeButtonContent)) {
            binding.submitText.setEnabled(password.length() != 11 ? false : true);
        }
    }

    public void onCodeSent(String response) {
        toast(response);
    }

    public void loadCachedPhone() {
        if (UserModel.get().getCacheLoginUserInfo() != null && !TextUtils.isEmpty(UserModel.get().getCacheLoginUserInfo().getPhone())) {
            // The cached phone goes into passwordEdit, which is then locked, and the code button
            // is enabled at once.
            binding.passwordEdit.setText(UserModel.get().getCacheLoginUserInfo().getPhone());
            binding.passwordEdit.setEnabled(false);
            binding.passwordEdit.setHint("手机号码");
            binding.submitText.setEnabled(true);
            binding.clearCodeImage.setVisibility(View.GONE);
        }
    }

    public void onResetPswSuccess() {
        toast("重置密码成功！");
        ModifyPwdActivity.shouldFinish = true;
        finish();
    }

    public void showError(String error) {
        toast(error);
        Logger.error("ForgetPswLoginActivity", "error===" + error);
    }

    public void showSmsError(String error) {
        toast(error);
        Logger.error("ForgetPswLoginActivity", "获取短信失败!");
    }

    /**
     * Must run after onCreate has created the binding; it routes the layout's click handler to
     * onClick.
     */
    public void bindListeners() {
        binding.setClickListener(this);
        binding.codeEdit.addTextChangedListener(this);
        binding.passwordEdit.addTextChangedListener(this);
        binding.phoneEdit.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        // The phone comes from passwordEdit, read untrimmed, so the 11-character check counts any
        // spaces.
        String phone = binding.passwordEdit.getText().toString();
        switch (v.getId()) {
            case R.id.btn_get_code:
                if (phone.length() == 11) {
                    // A 60000 ms countdown ticking every 1000 ms starts on submitText before the
                    // request, whether or not the send succeeds.
                    timer = new CountDownTimerButton(binding.submitText, 60000, 1000);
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
                // codeEdit supplies the new password and phoneEdit the SMS code; an empty
                // phoneEdit skips validation and shows the final toast.
                String pass = binding.codeEdit.getText().toString();
                String verifyCode = binding.phoneEdit.getText().toString();
                if (!StringUtils.isEmpty(verifyCode)) {
                    if (validateInput(phone, pass)) {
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
            case R.id.iv_back:
                finish();
                return;
            case R.id.iv_clear_phone:
                binding.passwordEdit.setText("");
                return;
            case R.id.iv_eyes:
                // Toggles codeEdit, the new-password field, to visible only when its type equals
                // exactly the hidden-password combination; any other type is set to hidden, and
                // showPasswordImage is updated to match.
                if (binding.codeEdit.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    binding.codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    binding.showPasswordImage.setImageResource(R.drawable.ic_eyes_open);
                } else {
                    binding.codeEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    binding.showPasswordImage.setImageResource(R.drawable.ic_eyes_close);
                }
                EditText editText = binding.codeEdit;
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
        // No title bar is set up here; closing goes through the iv_back click instead.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_forget_psw_login);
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
