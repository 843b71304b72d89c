package com.minevo.doudou.ui.withdraw;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.doudou.ui.login.ClickableCountDownTimer;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.withdraw.WithdrawModel;
import com.minevo.xchat_android_core.withdraw.bean.WithdrawInfo;

/**
 * Binds (or changes) the Alipay account that withdrawals go to: account, real name and an SMS
 * code sent to the bound phone.
 */
public class BinderAlipayActivity extends BaseActivity {

    private EditText accountEdit;
    private EditText nameEdit;
    private EditText codeEdit;
    private TextView codeButton;
    private ClickableCountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_alipay);
        initTitleBar("绑定支付宝");
        accountEdit = findViewById(R.id.et_alipay_account);
        nameEdit = findViewById(R.id.et_alipay_name);
        codeEdit = findViewById(R.id.et_sms_code);
        codeButton = findViewById(R.id.tv_get_code);
        // An account bound before is shown for changing.
        WithdrawInfo withdrawInfo = (WithdrawInfo) getIntent().getSerializableExtra("withdrawInfo");
        if (withdrawInfo != null) {
            accountEdit.setText(withdrawInfo.alipayAccount);
            nameEdit.setText(withdrawInfo.alipayAccountName);
        }
        codeButton.setOnClickListener(v -> sendCode());
        findViewById(R.id.tv_bind).setOnClickListener(v -> bind());
    }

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
    private void bind() {
        String account = accountEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            toast("请填写支付宝账号和姓名");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请填写验证码");
            return;
        }
        getDialogManager().showProgressDialog();
        WithdrawModel.get().binderAlipay(account, name, code)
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
