/*
 * Extends WalletView with callbacks for updated wallet info, a changed diamond count, pay status
 * changes, and the pay result or error string.
 */
package com.minevo.doudou.pay.view;

import com.minevo.doudou.mvp.view.WalletView;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;

public interface PayView extends WalletView {
    public void onWalletInfoUpdated(WalletInfo walletInfo);
    public void onCoinsChanged(long diamondNum);
    public void onPayStatusChanged(int payStatus);
    public void onPayResult(String res);
    public void onPayError(String error);
}
