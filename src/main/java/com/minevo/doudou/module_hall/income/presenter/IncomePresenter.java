/*
 * Loads the current hall's total income for a date range from IncomeModel. It shows the result, or
 * the error message, on the attached TotalIncomeView.
 */
package com.minevo.doudou.module_hall.income.presenter;

import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.module_hall.income.view.TotalIncomeView;
import com.minevo.xchat_android_core.module_hall.income.IncomeModel;
import com.minevo.xchat_android_core.module_hall.income.bean.IncomeTotalInfo;

import io.reactivex.rxjava3.core.SingleObserver;

/**
 * 大厅收入
 */
public class IncomePresenter extends BaseMvpPresenter<TotalIncomeView> {

    /**
     * 查询总收入
     */
    public void loadIncomeTotal(String startDate, String endDate) {
        // The hall id comes from HallManager at the moment of the call, and the dates are passed
        // through unchanged. The Single is composed with bindToLifecycle() before it is
        // subscribed.
        IncomeModel.get().incomeTotal(HallManager.getInstance().getHallId(), startDate, endDate)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<IncomeTotalInfo>() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }

                    @Override
                    public void onSuccess(IncomeTotalInfo incomeTotalInfo) {
                        // A null view means there is nothing to show the total on, so the response
                        // is ignored.
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showTotal(incomeTotalInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        // The view receives only the exception's message, which can be null.
                        getMvpView().onError(e.getMessage());
                    }
                });
    }

}
