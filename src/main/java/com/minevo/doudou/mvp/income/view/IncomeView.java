package com.minevo.doudou.mvp.income.view;

import com.minevo.doudou.mvp.view.WalletView;

/**
 * The income screen: the wallet callbacks, plus the signal that the user's info has loaded.
 */
public interface IncomeView extends WalletView {

    /** The user's info has loaded; the screen may run its withdraw checks. */
    void onComplete();
}
