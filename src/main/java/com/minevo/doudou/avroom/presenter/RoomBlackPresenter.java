/*
 * Manages a room's blacklist for a ChatRoomMemberView: marking a member on or off it, and loading
 * it as user profiles. Loading runs two requests in sequence, the blacklist query and then a user
 * info lookup for the returned accounts, and delivers the profiles on the main thread.
 */
package com.minevo.doudou.avroom.presenter;

import android.annotation.SuppressLint;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.minevo.doudou.avroom.view.ChatRoomMemberView;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.room.model.RoomBaseModel;
import com.minevo.xchat_android_core.user.UserModel;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class RoomBlackPresenter extends BaseMvpPresenter<ChatRoomMemberView> {
    private final RoomBaseModel roomModel;

    public RoomBlackPresenter() {
        roomModel = new RoomBaseModel();
    }

    /**
     * isBlack is echoed to the view in both callbacks so it knows which change succeeded or
     * failed.
     */
    public void markBlack(long roomId, String account, boolean isBlack) {
        roomModel.markBlackList(roomId, String.valueOf(account), isBlack, new ResponseCallback<ChatRoomMember>() {
            @Override
            public void onSuccess(ChatRoomMember member) {
                if (getMvpView() != null) {
                    getMvpView().updateMemberState(member, isBlack);
                }
            }

            @Override
            public void onFail(int code, String error) {
                if (getMvpView() != null) {
                    getMvpView().showJoinResult(code, error, isBlack);
                }
            }
        });
    }

    @SuppressLint("CheckResult")
    public void loadBlackList(int limit) {
        roomModel.queryBlackList(limit)
                .flatMap(items -> {
                    // Accounts keep the order the blacklist query returned; an empty blacklist
                    // still goes on to the lookup with an empty list.
                    List<String> uids = new ArrayList<>();
                    for (ChatRoomMember item : items) {
                        uids.add(item.getAccount());
                    }
                    return UserModel.get().loadUserInfoByUids(uids);

                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showBlackList, this::onBlackListError);

    }

    /**
     * Receives the user info list from the lookup, not the chat room members.
     */
    private void showBlackList(List users) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showMembers(users);
        }
    }

    /**
     * A failure only hides the loading state; no message is shown.
     */
    private void onBlackListError(Throwable throwable) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().hideLoading();
        }
    }


}
