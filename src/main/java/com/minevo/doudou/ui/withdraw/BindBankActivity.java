/*
 * Lets the user enter bank-card details, prefilled from an existing binding, and sends them with
 * the SMS code through the bind flow shared in BindAccountActivity. onCreate sets the layout,
 * finds the fields and wires the code and bind buttons. A press on the bind button lands in bind,
 * which checks the fields and passes a request to submit.
 */
package com.minevo.doudou.ui.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.withdraw.WithdrawModel;
import com.minevo.xchat_android_core.withdraw.bean.WithdrawBankInfo;
import com.minevo.xchat_android_core.withdraw.bean.WithdrawInfo;

/**
 * Binds (or changes) the bank card that withdrawals go to: holder name, card number, bank,
 * branch and an SMS code sent to the bound phone.
 */
public class BindBankActivity extends BindAccountActivity {

    private EditText holderEdit;
    private EditText cardEdit;
    private EditText bankEdit;
    private EditText branchEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);
        initTitleBar("绑定银行卡");
        holderEdit = findViewById(R.id.et_card_holder);
        cardEdit = findViewById(R.id.et_card_no);
        bankEdit = findViewById(R.id.et_bank_name);
        branchEdit = findViewById(R.id.et_sub_bank_name);
        // This must follow setContentView, since it looks up the code views in this layout.
        initCodeViews();
        // A card bound before is shown for changing.
        WithdrawInfo withdrawInfo = (WithdrawInfo) getIntent().getSerializableExtra("withdrawInfo");
        // A missing extra, or one without bank info, leaves the fields empty.
        WithdrawBankInfo bankInfo = withdrawInfo == null ? null : withdrawInfo.getBankInfo();
        if (bankInfo != null) {
            holderEdit.setText(bankInfo.getBankCardName());
            cardEdit.setText(bankInfo.getBankCardNo());
            bankEdit.setText(bankInfo.getBankName());
            branchEdit.setText(bankInfo.getSubBankName());
        }
    }

    @Override
    protected void bind() {
        String holder = holderEdit.getText().toString().trim();
        String card = cardEdit.getText().toString().trim();
        String bank = bankEdit.getText().toString().trim();
        String branch = branchEdit.getText().toString().trim();
        // Holder, card number and bank are required; the branch may be empty and is sent as it is.
        if (TextUtils.isEmpty(holder) || TextUtils.isEmpty(card) || TextUtils.isEmpty(bank)) {
            toast("请填写持卡人、卡号和开户银行");
            return;
        }
        // The request runs only once submit has a non-empty SMS code to give it.
        submit(code -> WithdrawModel.get().bindBank(holder, card, bank, branch, code));
    }
}
