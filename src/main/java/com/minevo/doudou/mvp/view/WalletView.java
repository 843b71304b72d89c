/*
 * MVP view contract for receiving loaded wallet info or a wallet error message; extended by
 * ChargeView and PayView.
 */
package com.minevo.doudou.mvp.view;

import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_library.base.MvpView;

public interface WalletView extends MvpView {

    public void onWalletInfoLoaded(WalletInfo walletInfo);

    public void onWalletError(String message);
}
