package com.minevo.xchat_android_core.room.model.inteface;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.util.Entry;
import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomResult;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;

import io.reactivex.rxjava3.core.Oooo0;
import io.reactivex.rxjava3.core.o00oO0o;

import java.util.List;

public interface IRoomBaseModel extends IModel {

    /**
     * Returns the updated RoomInfo, not a status string.
     */
    o00oO0o<RoomInfo> closeScreen(long uid, boolean open);

    o00oO0o<String> addManager(boolean isManager, long roomUid, long targetUid);

    o00oO0o<RoomResult> openRoom(long uid, int type, RoomInfo roomInfo);

    void markBlackList(long roomId, String account, boolean mark, ResponseCallback<ChatRoomMember> callback);

    /**
     * Callback variant of upMicroPhone. isInvite marks a seat taken by invitation, which
     * inviteMicroPhone below sends.
     */
    void upMicroPhone(int micPosition, String uid, String roomId, boolean isInvite, ResponseCallback<String> callback);

    o00oO0o<String> inviteMicroPhone(long uid, int position);

    /**
     * Each member query takes a limit on how many members it fetches.
     */
    o00oO0o<List<ChatRoomMember>> queryBlackList(int limit);

    o00oO0o<List<ChatRoomMember>> queryOnlineList(int limit);

    o00oO0o<List<ChatRoomMember>> queryManagerList(int limit);

    o00oO0o<List<ChatRoomMember>> queryNormalList(int limit);

    Oooo0<List<Entry<String, String>>> queryRoomMicInfo(String roomId);

    /**
     * timeDelay is passed as given. The job yields the NIM SDK's ChatRoomInfo.
     */
    Oooo0<ChatRoomInfo> startGetOnlineMemberNumberJob(long timeDelay);

    o00oO0o<String> startCountdown(int countdown);

    o00oO0o<String> stopCountdown();


    o00oO0o<List<ChatRoomMember>> queryGuestList(int limit);


    /**
     * Same as the overload above, but scoped to an explicit roomId.
     */
    o00oO0o<List<ChatRoomMember>> queryGuestList(int limit, long roomId);

}
