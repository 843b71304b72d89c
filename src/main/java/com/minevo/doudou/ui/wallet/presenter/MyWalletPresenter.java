package com.minevo.doudou.ui.wallet.presenter;

import com.minevo.doudou.pay.presenter.PayPresenter;

public class MyWalletPresenter extends PayPresenter {

    /**
     * Called from MyWalletActivity.onResume. It passes true to PayPresenter.loadWalletInfo.
     */
    public void refreshWallet() {
        loadWalletInfo(true);
    }
}
