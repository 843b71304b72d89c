/*
 * Adds or removes a hall manager by sending a user id, together with the current hall id from
 * HallManager, to HallModel, then reports the outcome to a ClanActionView. Each request is
 * composed with bindToLifecycle so it follows the presenter's lifecycle. Each result arrives
 * through a SingleObserver. A success passes the server's reply string to showAdminRemoved or
 * showAdminAdded. A failure passes the exception message to showError, but only if a view is still
 * attached.
 */
package com.minevo.doudou.module_hall.hall.presenter;

import com.minevo.doudou.clan.hall.ClanActionView;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

public class AdminAddPresenter extends BaseMvpPresenter<ClanActionView> {

    /**
     * 移除高管
     */
    public void removeManager(long uid) {

        // The hall id is read when the call starts, so it reflects whatever hall HallManager holds
        // at that moment.
        HallModel.get().removeManager(uid, HallManager.getInstance().getHallId())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        getMvpView().showAdminRemoved(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showError(e.getMessage());
                    }
                });
    }

    /**
     * 新增高管
     */
    public void setManager(Long uid) {

        // Uses the same hall id lookup as removeManager.
        HallModel.get().setManager(uid, HallManager.getInstance().getHallId())
                .compose(this.<String>bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        getMvpView().showAdminAdded(s);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showError(e.getMessage());
                    }
                });
    }
}
