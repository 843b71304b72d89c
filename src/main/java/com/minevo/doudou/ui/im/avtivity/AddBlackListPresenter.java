/*
 * Forwards add and remove requests for one account to BlackListManager and reports each outcome to
 * the view. Any completion without a Throwable counts as success, whatever the Boolean result. An
 * addition is reported through showRemoveResult and a removal through showAddResult.
 */
package com.minevo.doudou.ui.im.avtivity;

import com.minevo.xchat_android_library.base.MvpPresenter;

public class AddBlackListPresenter extends MvpPresenter<BlackListView> {
    private BlackListManager blackListManager = BlackListManager.getInstance();

    private void onAddBlackListDone(Boolean result, Throwable throwable) throws Throwable {
        getMvpView().showRemoveResult(throwable == null);
    }

    private void onRemoveBlackListDone(Boolean result, Throwable throwable) throws Throwable {
        getMvpView().showAddResult(throwable == null);
    }

    void addBlackList(String account) {
        blackListManager.addToBlackList(account).subscribe((result, throwable) -> {
            onAddBlackListDone(result, throwable);
        });
    }

    void removeBlackList(String account) {
        blackListManager.removeFromBlackList(account).subscribe((result, throwable) -> {
            onRemoveBlackListDone(result, throwable);
        });
    }
}
