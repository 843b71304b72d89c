/*
 * Presenter for the wallet screen; refreshWallet reloads wallet info by calling the inherited
 * loadWalletInfo with true.
 */
package com.minevo.doudou.ui.wallet.presenter;

import com.minevo.doudou.mvp.view.WalletView;
import com.minevo.doudou.pay.presenter.PayPresenter;

public class MyWalletPresenter extends PayPresenter<WalletView> {

    public void refreshWallet() {
        loadWalletInfo(true);
    }
}
