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
import com.minevo.xchat_android_core.withdraw.bean.WithdrawBankInfo;
import com.minevo.xchat_android_core.withdraw.bean.WithdrawInfo;

/**
 * Binds (or changes) the bank card that withdrawals go to: holder name, card number, bank,
 * branch and an SMS code sent to the bound phone.
 */
public class BindBankActivity extends BaseActivity {

    private EditText holderEdit;
    private EditText cardEdit;
    private EditText bankEdit;
    private EditText branchEdit;
    private EditText codeEdit;
    private TextView codeButton;
    private ClickableCountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);
        initTitleBar("绑定银行卡");
        holderEdit = findViewById(R.id.et_card_holder);
        cardEdit = findViewById(R.id.et_card_no);
        bankEdit = findViewById(R.id.et_bank_name);
        branchEdit = findViewById(R.id.et_sub_bank_name);
        codeEdit = findViewById(R.id.et_sms_code);
        codeButton = findViewById(R.id.tv_get_code);
        // A card bound before is shown for changing.
        WithdrawInfo withdrawInfo = (WithdrawInfo) getIntent().getSerializableExtra("withdrawInfo");
        WithdrawBankInfo bankInfo = withdrawInfo == null ? null : withdrawInfo.getBankInfo();
        if (bankInfo != null) {
            holderEdit.setText(bankInfo.getBankCardName());
            cardEdit.setText(bankInfo.getBankCardNo());
            bankEdit.setText(bankInfo.getBankName());
            branchEdit.setText(bankInfo.getSubBankName());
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
        String holder = holderEdit.getText().toString().trim();
        String card = cardEdit.getText().toString().trim();
        String bank = bankEdit.getText().toString().trim();
        String branch = branchEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(holder) || TextUtils.isEmpty(card) || TextUtils.isEmpty(bank)) {
            toast("请填写持卡人、卡号和开户银行");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast("请填写验证码");
            return;
        }
        getDialogManager().showProgressDialog();
        WithdrawModel.get().bindBank(holder, card, bank, branch, code)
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
