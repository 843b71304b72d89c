package com.minevo.doudou.ui.withdraw;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.minevo.doudou.R;
import com.minevo.xchat_android_core.withdraw.WithdrawModel;
import com.minevo.xchat_android_core.withdraw.bean.WithdrawInfo;

/**
 * Binds (or changes) the Alipay account that withdrawals go to: account, real name and an SMS
 * code sent to the bound phone.
 */
public class BinderAlipayActivity extends BindAccountActivity {

    private EditText accountEdit;
    private EditText nameEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binder_alipay);
        initTitleBar("绑定支付宝");
        accountEdit = findViewById(R.id.et_alipay_account);
        nameEdit = findViewById(R.id.et_alipay_name);
        initCodeViews();
        // An account bound before is shown for changing.
        WithdrawInfo withdrawInfo = (WithdrawInfo) getIntent().getSerializableExtra("withdrawInfo");
        if (withdrawInfo != null) {
            accountEdit.setText(withdrawInfo.alipayAccount);
            nameEdit.setText(withdrawInfo.alipayAccountName);
        }
    }

    @Override
    protected void bind() {
        String account = accountEdit.getText().toString().trim();
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(name)) {
            toast("请填写支付宝账号和姓名");
            return;
        }
        submit(code -> WithdrawModel.get().binderAlipay(account, name, code));
    }
}
