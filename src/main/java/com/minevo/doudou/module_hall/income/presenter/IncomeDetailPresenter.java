/*
 * Requests one user's gift-by-gift income in the current hall for a date range. It passes the
 * list, or the error message, to the attached GiftIncomeView.
 */
package com.minevo.doudou.module_hall.income.presenter;

import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.module_hall.income.view.GiftIncomeView;
import com.minevo.xchat_android_core.module_hall.income.IncomeModel;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeGiftInfo;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class IncomeDetailPresenter extends BaseMvpPresenter<GiftIncomeView> {

    /**
     * 查询日收入详情
     */
    public void loadIncomeDetail(long uid, String startDate, String endDate) {
        // The hall id is read from HallManager at call time, so each request uses whichever hall
        // is current then. The Single goes through bindToLifecycle() before it is subscribed.
        IncomeModel.get().incomeDetail(uid, HallManager.getInstance().getHallId(), startDate, endDate)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<List<IncomeGiftInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(List<IncomeGiftInfo> incomeGiftInfos) {
                        // When getMvpView() returns null, the gift list is dropped and nothing is
                        // shown.
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showGifts(incomeGiftInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        // Only the exception's message is passed to the view; any other detail of
                        // the failure is not.
                        getMvpView().onError(e.getMessage());
                    }
                });
    }
}
