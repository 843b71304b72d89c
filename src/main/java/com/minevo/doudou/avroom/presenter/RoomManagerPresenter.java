/*
 * Presenter for a room's manager list. It adds or removes a room manager through RoomBaseModel,
 * and it loads the manager list followed by those managers' user profiles for a RoomUserListView.
 * Both flows call the view only when getMvpView() returns one. Loading also stores the raw members
 * in AvRoomDataManager's shared mRoomManagerList, so other code reading that field sees the latest
 * page.
 */
package com.minevo.doudou.avroom.presenter;

import android.annotation.SuppressLint;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.minevo.doudou.avroom.view.RoomUserListView;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.model.RoomBaseModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_library.base.PresenterEvent;
import com.minevo.xchat_android_library.utils.AccountConverter;
import com.minevo.xchat_android_library.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 管理员管理pv
 */
public class RoomManagerPresenter extends BaseMvpPresenter<RoomUserListView> {

    private final RoomBaseModel roomModel;

    public RoomManagerPresenter() {
        roomModel = new RoomBaseModel();
    }

    @SuppressLint("CheckResult")
    public void addManager(final long roomId, final String account, boolean add) {
        // The add flag chooses adding or removing, and the string account is converted to a long
        // id before the request. A failure only raises a toast with the throwable's message. This
        // subscription is not composed with bindUntilEvent.
        roomModel.addManager(add, roomId, AccountConverter.parseLong(account))
                .subscribe(result -> onManagerAdded(account, result),
                        t -> ToastUtils.showToast(t.getMessage()));
    }

    /**
     * On success the view gets the account string that was passed in, and the server result is not
     * used.
     */
    private void onManagerAdded(String account, String result) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showRoomName(account);
        }
    }

    @SuppressLint("CheckResult")
    public void loadManagerList(int page) {
        // Two chained requests run here. The manager page is fetched and saved globally, then
        // mapped to its accounts to load user infos, so the view receives user infos rather than
        // ChatRoomMember objects. Results are observed on the main thread and are bound until
        // DESTROY.
        roomModel.queryManagerList(page)
                .flatMap(mRoomManagerList -> {
                    //set to global data
                    AvRoomDataManager.get().mRoomManagerList = mRoomManagerList;
                    // uidList keeps the members' order and keeps any duplicate accounts.
                    List<String> uidList = new ArrayList<>();
                    for (ChatRoomMember member : mRoomManagerList) {
                        uidList.add(member.getAccount());
                    }
                    return UserModel.get().loadUserInfoByUids(uidList);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(PresenterEvent.DESTROY))
                .subscribe(this::showManagerList,
                        this::onManagerListError);
    }

    private void showManagerList(List jsonArrayListResponse) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showUsers(jsonArrayListResponse);
        }
    }

    /**
     * A failure in either request, including the user-info lookup, shows the empty state instead
     * of an error message.
     */
    private void onManagerListError(Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showUserListEmpty();
        }
    }
}
