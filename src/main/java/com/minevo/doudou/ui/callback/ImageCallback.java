/*
 * Adds one no-argument onComplete callback to everything WalletView already declares.
 */
package com.minevo.doudou.ui.callback;

import com.minevo.doudou.mvp.view.WalletView;

public interface ImageCallback extends WalletView{
    void onComplete();
}
