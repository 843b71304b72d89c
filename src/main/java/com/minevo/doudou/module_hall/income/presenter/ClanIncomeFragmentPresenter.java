/*
 * Fetches a hall's clan income totals for a date range from IncomeModel. It hands the result, or
 * the error message, to the attached ClanIncomeView.
 */
package com.minevo.doudou.module_hall.income.presenter;

import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.doudou.module_hall.income.view.ClanIncomeView;
import com.minevo.xchat_android_core.module_hall.income.IncomeModel;
import com.minevo.xchat_android_core.module_hall.income.bean.ClanTotalIncomeInfo;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class ClanIncomeFragmentPresenter extends BaseMvpPresenter<ClanIncomeView> {

    /**
     * The dates go to the model unchanged. The Single is passed through bindToLifecycle() before
     * it is subscribed.
     */
    public void loadClanIncome(long hallId, String startDate, String endDate) {
        IncomeModel.get().getClanIncomeList(hallId, startDate, endDate)
                .compose(bindToLifecycle())
                .subscribe(new SingleObserver<ClanTotalIncomeInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(ClanTotalIncomeInfo clanIncomeInfos) {
                        // getMvpView() may be null when the response arrives, and in that case the
                        // result is dropped.
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showClanTotal(clanIncomeInfos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        // Only the exception's message reaches the view, and that message can
                        // itself be null.
                        getMvpView().onError(e.getMessage());
                    }
                });
    }
}
