/*
 * Loads the profiles of blacklisted users through BlackListManager and hands the view either the
 * list or the error. A non-null Throwable takes precedence, so data is passed on only when the
 * load finished without one.
 */
package com.minevo.doudou.ui.im.avtivity;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.minevo.xchat_android_library.base.MvpPresenter;

import java.util.List;

public class BlackListManagePresenter extends MvpPresenter<BlackListLoadView> {
    private BlackListManager blackListManager = BlackListManager.getInstance();

    private void onBlackListResult(List<NimUserInfo> data, Throwable error) throws Throwable {
        if(error != null){
            getMvpView().showLoadError(error);
        }else{
            getMvpView().showBlackList(data);
        }
    }

    void loadBlackList() {
        blackListManager.loadBlackListUsers().subscribe((data, error) -> {
            onBlackListResult(data, error);
        });
    }
}
