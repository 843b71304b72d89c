/*
 * Declares the voice-room operations: entering and leaving rooms, taking and leaving mic seats,
 * the room's wait queue, room records, search and room lookups. Most results come back as RxJava
 * Single or Observable values. Five methods return void, and three of those report through a
 * ResponseCallback.
 */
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

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Field;

/**
 * 语音房模型
 */
public interface IAvRoomModel extends IModel {

    /**
     * The user's uid comes as a String here and the room's uid as a long, while the wait-queue
     * methods below take a long roomId.
     */
    Single<ServiceResult<RoomInfo>> userRoomIn(String uid, long roomUid);

    /**
     * Takes no room or user id, unlike quitRoom, which is given a roomId.
     */
    Observable<ServiceResult<String>> quitUserRoom();

    @FormUrlEncoded
    Single<String> closeWaitQueue(long roomId);

    void getNormalChatMember(String roomId, long myUid);

    /**
     * 获取房间记录
     */
    Single<List<SearchRoomInfo>> enterRoomRecord();

    /**
     * 删除房间记录
     */
    Single<String> deleteRoomRecord();

    /**
     * Yields the chat-room SDK's own EnterChatRoomResultData rather than a server bean wrapped in
     * ServiceResult.
     */
    Observable<EnterChatRoomResultData> enterRoom(long roomId, int controlMicroState, int fromType, String workAuthor, String workAuthorId);

    void quitRoom(String roomId);

    /**
     * upMicroPhone wraps its result in ServiceResult, while downMicroPhone returns a bare String.
     */
    Single<ServiceResult<String>> upMicroPhone(int micPosition, String uid, String roomId);

    Single<String> downMicroPhone(int micPosition, String uid, String roomId);

    void getActionDialog(int type, ResponseCallback<List<ActionDialogInfo>> callback);

    Single<RoomResult> getUserRoom(long uid);

    Single<RoomInfo> requestRoomInfo(String roomUid);

    Single<ServiceResult<String>> getRecommendRoomId();

    void quitRoomForOurService(ResponseCallback<String> callback);


    /**
     * openWaitQueue and closeWaitQueue take only roomId. addWaitQueue and removeWaitQueue also
     * name the uid, and getAllWaitQueue lists the queued users as UserVo.
     */
    Single<String> openWaitQueue(long roomId);





    void exitRoom(ResponseCallback<RoomInfo> callback);



    Single<String> addWaitQueue(long roomId, long uid);

    Single<String> removeWaitQueue(@Field("roomId") long roomId, @Field("uid") long uid);

    Single<List<UserVo>> getAllWaitQueue(long roomId);

    /**
     * The one-argument search returns the list directly. The paged overload wraps it in
     * ServiceResult.
     */
    Single<List<SearchRoomInfo>> roomSearch(String keyWord);

    Single<ServiceResult<List<SearchRoomInfo>>> roomSearch(String keyWord, int page);

}
