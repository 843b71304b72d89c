/*
 * Loads pages of chat room members as invite candidates for a ChatRoomMemberListView. Before
 * delivery it drops anyone seated on a mic in the shared AvRoomDataManager position map and, when
 * onlyAdmins is set, anyone who is neither admin nor creator. The filtered list is handed to the
 * view with its page number on the main thread.
 */
package com.minevo.doudou.avroom.presenter;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.minevo.doudou.avroom.view.ChatRoomMemberListView;
import com.minevo.doudou.base.BaseMvpPresenter;
import com.minevo.xchat_android_core.bean.RoomQueueInfo;
import com.minevo.xchat_android_core.manager.AvRoomDataManager;
import com.minevo.xchat_android_core.room.model.RoomInviteModel;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class RoomInvitePresenter extends BaseMvpPresenter<ChatRoomMemberListView> {

    private RoomInviteModel inviteModel;

    public RoomInvitePresenter() {
        inviteModel = new RoomInviteModel();
    }

    @SuppressLint("CheckResult")
    public void loadInviteMembers(int page, long enterTime, boolean onlyAdmins) {
        // The model's list is filtered in place, so it must support removal.
        inviteModel.getPageMembers(page, enterTime, onlyAdmins)
                .map(list -> {
                    SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;
                    //移除已在麦上的成员
                    if (mMicQueueMemberMap != null || onlyAdmins) {
                        // A null position map counts as zero positions, so with onlyAdmins only
                        // the admin filter runs.
                        int queueSize = mMicQueueMemberMap != null ? mMicQueueMemberMap.size() : 0;
                        // The mic filter needs at least one mic position; the admin filter
                        // runs whenever onlyAdmins is set, even with no mic positions.
                        if (queueSize > 0 || onlyAdmins) {
                            // Removal goes through the ListIterator because removing from the list
                            // directly while looping over it would fail.
                            ListIterator<ChatRoomMember> iterator = list.listIterator();
                            while (iterator.hasNext()) {
                                ChatRoomMember next = iterator.next();
                                boolean delete = false;
                                // Each member is checked against every position, members times
                                // positions comparisons in all.
                                for (int count = 0; count < queueSize; count++) {
                                    RoomQueueInfo roomQueueInfo = mMicQueueMemberMap.valueAt(count);
                                    // Empty seats have a null member and match nobody.
                                    if (null != roomQueueInfo.mChatRoomMember) {
                                        // Matches when the account text equals the seated uid in
                                        // decimal: account "123" against uid 123 is removed.
                                        if (Objects.equals(next.getAccount(), String.valueOf(roomQueueInfo.mChatRoomMember.getUid()))) {
                                            iterator.remove();
                                            delete = true;
                                            break;
                                        }
                                    }
                                }
                                if (!delete && onlyAdmins) {//上麦列表中没有这个人，且在只拉管理员的情况下
                                    //成员既不是管理员也不是创建者，则删除
                                    if (!(next.getMemberType() == MemberType.ADMIN || next.getMemberType() == MemberType.CREATOR)) {
                                        iterator.remove();
                                    }
                                }

                            }
                        }
                    }
                    // Returns the same list object, now without the removed members.
                    return list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(chatRoomMember -> showInviteMembers(page, chatRoomMember), throwable -> onInviteError(page, throwable));
    }

    private void showInviteMembers(int page, List<ChatRoomMember> members) throws Throwable {
        if (getMvpView() != null) {
            getMvpView().showChatRoomMembers(members, page);
        }
    }

    /**
     * The error message and page go to the view so it can handle the failed page.
     */
    private void onInviteError(int page, Throwable throwable) throws Throwable {
        throwable.printStackTrace();
        if (getMvpView() != null) {
            getMvpView().showMemberAction(throwable.getMessage(), page);
        }
    }
}
