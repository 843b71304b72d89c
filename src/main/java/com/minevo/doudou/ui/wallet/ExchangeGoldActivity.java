/*
 * Shows the gold exchange screen: it sets the title, takes the current wallet from PayModel once
 * in onCreate and handles EventBus posts. A posted WalletInfo counts as success and a posted
 * String as failure; either one dismisses the progress dialog and shows a toast.
 */
package com.minevo.doudou.ui.wallet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.minevo.doudou.R;
import com.minevo.doudou.base.BaseActivity;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExchangeGoldActivity extends BaseActivity {
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Read once in onCreate and not refreshed afterwards; the parameter of onExchangeGold hides
     * this field rather than updating it.
     */
    private WalletInfo walletInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_gold);
        initTitleBar("金币兑换");
        walletInfo = PayModel.get().getCurrentWalletInfo();
        initData();

        initListeners();


    }

    /**
     * EventBus picks this handler by its parameter type, so any WalletInfo posted while this
     * activity is subscribed is reported here as a successful exchange, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeGold(WalletInfo walletInfo) {
        getDialogManager().dismissDialog();
        toast("兑换成功");
    }

    /**
     * Matched by type String, so any posted String reaches this handler and its text is shown as
     * the error message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onExchangeGoldFail(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    private void initListeners() {
    }

    private void initData() {
    }
}
