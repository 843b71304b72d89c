package com.minevo.doudou.ui.exchange.gold.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseMvpActivity;
import com.minevo.doudou.pay.view.PayView;
import com.minevo.doudou.ui.exchange.gold.presenter.ExchangeGoldPresenter;
import com.minevo.doudou.ui.widget.password.PasswordDialogFragment;
import com.minevo.xchat_android_library.utils.KeyboardUtils;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.utils.SharedPreferenceUtils;
import com.minevo.xchat_android_library.base.binding.CreatePresenter;

import java.util.Locale;

@CreatePresenter(ExchangeGoldPresenter.class)
public class ExchangeGoldActivity extends BaseMvpActivity<PayView, ExchangeGoldPresenter>
        implements PayView, View.OnClickListener, TextWatcher {

    @BindView(R.id.et_exchange_gold_diamond_amount)
    EditText inputEditText;

    @BindView(R.id.tv_exchange_gold_diamond_balance)
    TextView diamondBalanceTextView;

    @BindView(R.id.tv_exchange_gold_result)
    TextView resultTextView;

    @BindView(R.id.tv_exchange_gold_gold_balance)
    TextView goldBalanceTextView;

    @BindView(R.id.btn_exchange_gold_confirm)
    TextView confirmButton;

    @BindView(R.id.tv_exchange_gold_tips)
    TextView tipsView;

    @BindString(R.string.exchange_gold_title)
    String titleContent;

    @BindString(R.string.exchange_gold_loading)
    String loading;

    @BindString(R.string.exchange_gold_tips)
    String tips;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_gold);
        ButterKnife.bind(this);
        initTitleBar(titleContent);
        initListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        tipsView.setText(String.format(Locale.getDefault(), tips, SharedPreferenceUtils.getExchangeRate()));
        getMvpPresenter().loadWalletInfo(false);
    }

    private void initListeners() {
        confirmButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);
    }

    @Override
    public void onWalletError(String message) {
        toast(message);
        // 设置初始值为0
        diamondBalanceTextView.setText("0");
        goldBalanceTextView.setText("0");
    }

    @Override
    public void onPayError(String message) {
        confirmButton.setEnabled(!"0".equals(message));
        resultTextView.setText(message);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        String string = inputEditText.getText().toString().trim();

        if (!TextUtils.isEmpty(string) && ("0".equals(string) || string.startsWith("0"))) {
            inputEditText.setText("");
            return;
        }
        getMvpPresenter().calculateGold(string);
    }

    @Override
    public void onPayResult(String result) {
        getDialogManager().dismissDialog();
        toast(result);
    }

    @Override
    public void onWalletInfoUpdated(WalletInfo walletInfo) {
        getDialogManager().dismissDialog();
        toast(R.string.exchange_gold_success);
        inputEditText.setText("");
        resultTextView.setText("0");
    }

    @Override
    public void onCoinsChanged(long coins) {
        PasswordDialogFragment.newInstance(coins)
                .show(getSupportFragmentManager(), "PassWordFragment");
    }

    public void submitExchange(long input, String passWord) {
        getDialogManager().showProgressDialogWithMessage(ExchangeGoldActivity.this, loading);
        getMvpPresenter().exchangeGold(DESAndBase64(passWord), String.valueOf(input));
    }

    @Override
    public void onWalletInfoLoaded(WalletInfo walletInfo) {
        diamondBalanceTextView.setText(String.format(Locale.getDefault(), "%.1f", walletInfo.getDiamondNum()));
        goldBalanceTextView.setText(String.format(Locale.getDefault(), "%.1f", walletInfo.getGoldNum()));
    }

    @Override
    public void onPayStatusChanged(int msgResourceId) {
        toast(msgResourceId);
    }

    @Override
    public void onClick(View v) {
        String coins = inputEditText.getText().toString();
        KeyboardUtils.hideKeyboard(ExchangeGoldActivity.this, inputEditText);
        getMvpPresenter().validateExchange(coins);
    }
}
