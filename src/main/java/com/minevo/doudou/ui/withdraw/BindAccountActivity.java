package com.minevo.doudou.ui.withdraw;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.ui.login.ClickableCountDownTimer;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.withdraw.WithdrawModel;

import io.reactivex.rxjava3.core.Single;

/**
 * What binding a withdrawal account (Alipay or bank card) shares: the SMS code sent to the bound
 * phone with its countdown, and the bind request that carries the code and closes the screen.
 */
public abstract class BindAccountActivity extends BaseActivity {

    /** The bind call made with the SMS code filled in. */
    protected interface BindRequest {
        Single<String> send(String code);
    }

    private EditText codeEdit;
    private TextView codeButton;
    private ClickableCountDownTimer codeTimer;

    /** Finds the code views and sets the code and bind buttons; called after setContentView. */
    protected void initCodeViews() {
        codeEdit = findViewById(R.id.et_sms_code);
        codeButton = findViewById(R.id.tv_get_code);
        codeButton.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_bind).setOnClickListener(v -> bind());
    }

    /** Checks the account fields, then submits. */
    protected abstract void bind();

    @SuppressLint("CheckResult")
    private void sendCode() {
        codeButton.setEnabled(false);
        WithdrawModel.get().getSmsCode(AuthModel.get().getCurrentUid(), AuthModel.get().getTicket())
                .compose(bindToLifecycle())
                .subscribe(message -> {
                    codeTimer = new ClickableCountDownTimer(codeButton, 60000, 1000);
                    codeTimer.start();
                    toast(message);
                }, throwable -> {
                    codeButton.setEnabled(true);
                    toast(throwable.getMessage());
                });
    }

    @SuppressLint("CheckResult")
    protected void submit(BindRequest request) {
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            toast("请填写验证码");
            return;
        }
        getDialogManager().showProgressDialog();
        request.send(code)
                .compose(bindToLifecycle())
                .subscribe(message -> {
                    getDialogManager().dismissDialog();
                    toast(message);
                    finish();
                }, throwable -> {
                    getDialogManager().dismissDialog();
                    toast(throwable.getMessage());
                });
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        super.onDestroy();
    }
}
