/*
 * Loads pages of online room members for an OnlineMemberView and hands each result or error back
 * together with its page number.
 */
package com.minevo.doudou.avroom.presenter;

import android.annotation.SuppressLint;

import com.orhanobut.logger.Logger;
import com.minevo.doudou.avroom.view.OnlineMemberView;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.room.bean.OnlineChatMember;
import com.minevo.xchat_android_core.room.model.HomePartyUserListModel;

import java.util.List;

public class HomePartyUserListPresenter extends BaseMvpPresenter<OnlineMemberView> {
    private final HomePartyUserListModel userListModel;

    public HomePartyUserListPresenter() {
        this.userListModel = new HomePartyUserListModel();
    }

    @SuppressLint("CheckResult")
    public void loadMemberPage(int page, long enterTime, List<OnlineChatMember> allMembers) {
        // No scheduler switch here, so the view calls run on whatever thread the model's
        // observable emits on.
        userListModel.getPageMembers(page, enterTime, allMembers, true)
                .subscribe(members -> onPageLoaded(page, members),
                        throwable -> onPageError(page, throwable));

    }

    private void onPageLoaded(int page, List<OnlineChatMember> members) throws Throwable {
        Logger.i("第%1d页成员人数:%2d", page, members.size());
        if (getMvpView() != null) {
            getMvpView().showOnlineMembers(members, page);
        }
    }

    /**
     * A failure reports the error message and page so the view can handle that page.
     */
    private void onPageError(int page, Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        Logger.i("第%d页成员人数失败:%s", page, throwable.getMessage());
        if (getMvpView() != null) {
            getMvpView().showMemberAction(throwable.getMessage(), page);
        }
    }
}
