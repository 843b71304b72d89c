/*
 * Loads user and wallet data for an IncomeView and passes the outcome to the view's callbacks.
 * loadUserInfo leads to onComplete, and loadWalletInfo leads to onWalletInfoLoaded or
 * onWalletError. Both requests end with the lifecycle through bindToLifecycle. payModel comes from
 * PayPresenter.
 */
package com.minevo.doudou.ui.income.presenter;

import android.annotation.SuppressLint;

import com.minevo.doudou.mvp.income.view.IncomeView;
import com.minevo.doudou.pay.presenter.PayPresenter;
import com.minevo.xchat_android_core.auth.AuthModel;
import com.minevo.xchat_android_core.pay.bean.WalletInfo;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import reactive.core.base.schedulers.SchedulerProvider;

public class IncomePresenter extends PayPresenter<IncomeView> {

    /**
     * The loaded user is not passed on; the view only learns that the request succeeded.
     */
    private void onUserInfoLoaded(UserInfo userInfo) throws Throwable {
        getMvpView().onComplete();
    }

    private void onWalletLoaded(WalletInfo walletInfo) throws Throwable {
        // A null wallet is reported as an error with a fixed message, not passed to the view.
        if (walletInfo != null) {
            getMvpView().onWalletInfoLoaded(walletInfo);
        } else {
            getMvpView().onWalletError("请求错误");
        }
    }

    @SuppressLint("CheckResult")
    public void loadUserInfo() {
        UserModel.get().getUserInfo(AuthModel.get().getCurrentUid(), true)
                .compose(bindToLifecycle())
                .subscribe(this::onUserInfoLoaded, throwable -> ToastUtils.showToast(throwable.getMessage()));
    }

    @SuppressLint("CheckResult")
    public void loadWalletInfo() {
        // The request runs on a background scheduler and its result arrives on the main thread, so
        // the view callbacks can update widgets directly.
        payModel.getMyLocalWalletInfo().compose(bindToLifecycle())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onWalletLoaded, throwable -> getMvpView().onWalletError(throwable.getMessage()));
    }
}
