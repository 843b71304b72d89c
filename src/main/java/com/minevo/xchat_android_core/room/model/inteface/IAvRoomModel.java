package com.minevo.xchat_android_core.room.model.inteface;

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.community.UserVo;
import com.minevo.xchat_android_core.redPacket.bean.ActionDialogInfo;
import com.minevo.xchat_android_core.room.bean.RoomInfo;
import com.minevo.xchat_android_core.room.bean.RoomResult;
import com.minevo.xchat_android_core.room.bean.SearchRoomInfo;
import com.minevo.xchat_android_library.rxnet.callback.ResponseCallback;

import io.reactivex.rxjava3.core.Oooo0;
import io.reactivex.rxjava3.core.o00oO0o;

import java.util.List;

import retrofit2.o0OO00O.OooO;
import retrofit2.o0OO00O.OooO0OO_2;

/**
 * 语音房模型
 */
public interface IAvRoomModel extends IModel {

    /**
     * Rooms are keyed by a String roomId here, while the wait-queue methods below take a long
     * roomId, so callers convert between the two.
     */
    o00oO0o<ServiceResult<RoomInfo>> userRoomIn(String roomId, long targetUid);

    Oooo0<ServiceResult<String>> quitUserRoom();

    @OooO
    o00oO0o<String> closeWaitQueue(long roomId);

    void getNormalChatMember(String roomId, long type);

    /**
     * 获取房间记录
     */
    o00oO0o<List<SearchRoomInfo>> enterRoomRecord();

    /**
     * 删除房间记录
     */
    o00oO0o<String> deleteRoomRecord();

    /**
     * Yields the NIM chat room SDK's EnterChatRoomResultData rather than a ServiceResult, so
     * failures come from the SDK side.
     */
    Oooo0<EnterChatRoomResultData> enterRoom(long uid, int type, int fireTime, String welcome, String roomId);

    void quitRoom(String roomId);

    /**
     * upMicroPhone wraps its reply in ServiceResult, while downMicroPhone returns a bare String.
     */
    o00oO0o<ServiceResult<String>> upMicroPhone(int micPosition, String uid, String roomId);

    o00oO0o<String> downMicroPhone(int micPosition, String uid, String roomId);

    void getActionDialog(int type, ResponseCallback<List<ActionDialogInfo>> callback);

    o00oO0o<RoomResult> getUserRoom(long uid);

    o00oO0o<RoomInfo> requestRoomInfo(String roomId);

    o00oO0o<ServiceResult<String>> getRecommendRoomId();

    void quitRoomForOurService(ResponseCallback<String> callback);


    o00oO0o<String> openWaitQueue(long roomId);





    void exitRoom2(ResponseCallback<RoomInfo> callback);



    o00oO0o<String> addWaitQueue(long roomId, long uid);

    /**
     * The annotation strings match the parameter names, so keep them in step if the parameters are
     * renamed.
     */
    o00oO0o<String> removeWaitQueue(@OooO0OO_2("roomId") long roomId, @OooO0OO_2("uid") long uid);

    o00oO0o<List<UserVo>> getAllWaitQueue(long roomId);

    /**
     * Unpaged search returns a bare list; the paged overload below returns the list inside
     * ServiceResult.
     */
    o00oO0o<List<SearchRoomInfo>> roomSearch(String keyWord);

    o00oO0o<ServiceResult<List<SearchRoomInfo>>> roomSearch(String keyWord, int page);

}
