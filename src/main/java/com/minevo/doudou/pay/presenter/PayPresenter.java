/*
 * Base presenter for payment screens whose view is a WalletView. It loads wallet info from
 * PayModel in the background and stores it both in walletInfo and as the model's current wallet.
 * It then hands the wallet to the view on the main thread. Request failures and null results are
 * passed to onWalletError with a message.
 */
package com.minevo.doudou.pay.presenter;

import reactive.core.base.schedulers.SchedulerProvider;

import android.annotation.SuppressLint;

import com.minevo.doudou.mvp.view.WalletView;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_library.base.MvpPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

/**
 *   充值父类
 */
public class PayPresenter<T extends WalletView> extends MvpPresenter<T> {
    protected PayModel payModel;
    /**
     * Last wallet loaded here; it stays null until a load succeeds and keeps its old value when a
     * later load fails.
     */
    protected WalletInfo walletInfo;

    public PayPresenter() {
        payModel = PayModel.get();
    }

    @SuppressLint("CheckResult")
    public void loadWalletInfo(boolean onChargeFinished) {
        payModel.getWalletInfo()
                .compose(bindToLifecycle())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWalletInfoLoaded,
                        e -> getMvpView().onWalletError(e.getMessage()));
    }

    private void onWalletInfoLoaded(WalletInfo walletInfo) throws Throwable {
        if (walletInfo != null) {
            // Both copies are updated before the view is notified, so subclasses and PayModel
            // already hold the new wallet when onWalletInfoLoaded runs.
            this.walletInfo = walletInfo;
            PayModel.get().setCurrentWalletInfo(walletInfo);
            getMvpView().onWalletInfoLoaded(walletInfo);
        } else {
            getMvpView().onWalletError("请求错误");
        }
    }
}
