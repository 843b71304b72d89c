/*
 * Loads the manager list of the current hall and hands it to a MemberListView. The hall id comes
 * from HallManager, and the request follows the presenter's lifecycle through bindToLifecycle.
 * Results arrive through a BeanObserver, which splits a successful bean from an error message.
 */
package com.minevo.doudou.module_hall.hall.presenter;

import com.minevo.doudou.clan.hall.MemberListView;
import com.minevo.doudou.hall.HallManager;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.module_hall.hall.HallModel;
import com.minevo.xchat_android_core.module_hall.hall.bean.ListMemberInfo;
import com.minevo.xchat_android_core.utils.net.BeanObserver;
import com.minevo.xchat_android_library.utils.ListUtils;

public class AdminListPresenter extends BaseMvpPresenter<MemberListView> {

    /**
     * 高管列表
     */
    public void loadHallManagers() {
        HallModel.get().getHallManager(HallManager.getInstance().getHallId())
                .compose(this.<ListMemberInfo>bindToLifecycle())
                .subscribe(new BeanObserver<ListMemberInfo>() {
                    @Override
                    public void onSuccess(ListMemberInfo listMemberInfo) {
                        // An empty member list is not shown as an empty list; it is reported
                        // through showError with the text "no data" instead.
                        if (!ListUtils.isEmpty(listMemberInfo.getMembers())) {
                            getMvpView().showMembers(listMemberInfo.getMembers());
                        } else {
                            getMvpView().showError("no data");
                        }
                    }

                    @Override
                    public void onErrorMsg(String msg) {
                        if (getMvpView() == null) {
                            return;
                        }
                        getMvpView().showError(msg);
                    }
                });
    }
}
