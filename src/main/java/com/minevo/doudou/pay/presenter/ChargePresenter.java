/*
 * Presenter for the charge screen. It fetches the list of charge options and passes it to the
 * view, or reports an error when the list is null or the request fails. loadUserInfo shows the
 * cached logged-in user, if there is one, and then starts the inherited wallet request.
 */
package com.minevo.doudou.pay.presenter;

import android.annotation.SuppressLint;

import com.minevo.doudou.mvp.view.ChargeView;
import com.minevo.xchat_android_core.pay.PayModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_core.user.bean.UserInfo;

import reactive.core.base.schedulers.SchedulerProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * 充值
 *
 */
public class ChargePresenter extends PayPresenter<ChargeView> {

    public ChargePresenter() {
        payModel = PayModel.get();
    }

    /**
     * 加载充值列表
     */
    @SuppressLint("CheckResult")
    public void loadChargeList() {
        // The list is bound to the view's lifecycle, loaded in the background and delivered on the
        // main thread. Errors are reported to the view.
        payModel.getChargeList(1)
                .compose(bindToLifecycle())
                .subscribeOn(SchedulerProvider.background())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChargeListLoaded,
                        e -> getMvpView().onChargeError(e.getMessage()));
    }

    private void onChargeListLoaded(List chargeBeanList) throws Throwable {
        // A null list is reported to the view as an error through onChargeError, not passed on as
        // an empty list.
        if (chargeBeanList != null) {
            getMvpView().onChargeListLoaded(chargeBeanList);
        } else {
            getMvpView().onChargeError("请求数据为空");
        }
    }

    public void loadUserInfo() {
        UserInfo userInfo = UserModel.get().getCacheLoginUserInfo();
        // The cached user is shown straight away when present, and the wallet request runs whether
        // or not a user was cached.
        if (userInfo != null) {
            getMvpView().onUserInfoLoaded(userInfo);
        }
        loadWalletInfo(false);
    }

    public void showLoading() {
        getMvpView().onChargeFinished();
    }
}
