/*
 * Reads and writes the permission set of one hall manager and reports to an AuthView. loadAuths
 * fetches the AuthInfo list for a user id alone. saveAuths sends the user id, the current hall id
 * from HallManager and the permissions already encoded as a JSON string. Both requests are bound
 * to the presenter's lifecycle, and errors reach showError only while a view is attached.
 */
package com.minevo.doudou.module_hall.hall.presenter;

import com.minevo.doudou.clan.hall.AuthView;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.AuthInfo;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class AuthSettingPresenter extends BaseMvpPresenter<AuthView> {

    /**
     * 获取高管权限
     */
    public void loadAuths(long uid) {
        HallModel.get().getHallManagerAuths(uid)
                .compose(this.<List<AuthInfo>>bindToLifecycle())
                .subscribe(new SingleObserver<List<AuthInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(List<AuthInfo> authInfos) {
                        getMvpView().showAuthList(authInfos);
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
     * 保存高管权限
     */
    public void saveAuths(long uid, String authsJson) {
        // The caller must serialize the permissions to JSON beforehand; authsJson is forwarded
        // exactly as given.
        HallModel.get().setHallManagerAuths(uid, HallManager.getInstance().getHallId(), authsJson)
                .compose(this.<String>bindToLifecycle())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        // The reply string from saving is not used; a success only ends the
                        // loading state on the view.
                        getMvpView().hideLoading();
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
