/*
 * Renames the hall through HallNameModel and reports the result to an ActionView. The request is
 * bound to the presenter's lifecycle. Both the success path and the error path check that a view
 * is still attached before calling onHallNameSaved or showError.
 */
package com.minevo.doudou.module_hall.hall.presenter;

import com.minevo.doudou.clan.hall.ActionView;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.module_hall.hall.HallNameModel;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * <p> 部落名称</p>
 */
public class HallNamePresenter extends BaseMvpPresenter<ActionView> {

    /**
     * 修改
     */
    public void renameHall(String name) {
        HallNameModel.get().updateHallName(name)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        // The server's reply string goes to onHallNameSaved; nothing is delivered
                        // if the view has been detached in the meantime.
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().onHallNameSaved(s);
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
