package com.minevo.xchat_android_core.room.model.inteface;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.util.Entry;
import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomResult;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IRoomBaseModel extends IModel {

    /**
     * Returns the updated RoomInfo, not a status string.
     */
    Single<RoomInfo> closeScreen(long roomId, boolean isCloseScreen);

    Single<String> addManager(boolean isAdd, long roomId, long uid);

    Single<RoomResult> openRoom(long uid, int type, RoomInfo roomInfo);

    void markBlackList(long roomId, String account, boolean mark, ResponseCallback<ChatRoomMember> callback);

    /**
     * Callback variant of upMicroPhone. isForceUpMic lets uid take the seat even when it is
     * locked.
     */
    void upMicroPhone(int micPosition, String uid, String roomId, boolean isForceUpMic, ResponseCallback<String> callback);

    Single<String> inviteMicroPhone(long uid, int position);

    /**
     * Each member query takes a limit on how many members it fetches.
     */
    Single<List<ChatRoomMember>> queryBlackList(int limit);

    Single<List<ChatRoomMember>> queryOnlineList(int limit);

    Single<List<ChatRoomMember>> queryManagerList(int limit);

    Single<List<ChatRoomMember>> queryNormalList(int limit);

    Observable<List<Entry<String, String>>> queryRoomMicInfo(String roomId);

    /**
     * roomId is the NIM chat room fetched. The job yields the NIM SDK's ChatRoomInfo.
     */
    Observable<ChatRoomInfo> startGetOnlineMemberNumberJob(long roomId);

    Single<String> startCountdown(int countdown);

    Single<String> stopCountdown();


    Single<List<ChatRoomMember>> queryGuestList(int limit);


    /**
     * Same as the overload above, but the query starts at the given time instead of 0.
     */
    Single<List<ChatRoomMember>> queryGuestList(int limit, long time);

}
