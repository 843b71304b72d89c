/*
 * Fetches the income total for the current hall over a date range and page, then hands the result
 * or the error text to the attached view. The request is bound to the presenter lifecycle, and
 * each callback checks that a view is still attached before using it.
 */
package com.minevo.doudou.module_hall.income.presenter;

import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.doudou.module_hall.income.view.RoomIncomeView;
import com.minevo.xchat_android_core.module_hall.income.IncomeModel;
import com.minevo.xchat_android_core.module_hall.income.bean.RoomIncomeTotalInfo;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class RoomIncomePresenter extends BaseMvpPresenter<RoomIncomeView> {

    public void loadRoomIncome(String startDate, String endDate, int pageNum, int pageSize) {
        IncomeModel.get()
                .roomIncomeTotal(HallManager.getInstance().getHallId(), startDate, endDate, pageNum, pageSize)
                .compose(this.<RoomIncomeTotalInfo>bindToLifecycle())
                .subscribe(new SingleObserver<RoomIncomeTotalInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(RoomIncomeTotalInfo roomIncomeTotalInfo) {
                        // The response can arrive after the view has detached, so a null view
                        // drops the result.
                        if (getMvpView() == null) return;
                        getMvpView().showRoomTotal(roomIncomeTotalInfo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) return;
                        // getMessage can return null, and that null is passed on unchanged.
                        getMvpView().onError(e.getMessage());
                    }
                });
    }

}
