/*
 * Declares what the public chat hall model offers: muting and unmuting a user in a room, entering
 * a chat room, and paging through the current user's sent and mentioning history messages.
 */
package com.minevo.xchat_android_core.public_chat_hall.model;

import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.minevo.xchat_android_core.base.IModel;
import com.minevo.xchat_android_core.bean.response.ServiceResult;
import com.minevo.xchat_android_core.public_chat_hall.bean.PublicChatHallMessage;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface IPublicChatHallModel extends IModel {

    Single<ServiceResult<Boolean>> addMute(long roomId, long uid, long muteUid, long time, String message);

    Single<ServiceResult<Boolean>> delMute(long roomId, long uid, long muteUid);

    /**
     * Emits the SDK's entry result; the implementation passes the int to the SDK as the entry
     * mode.
     */
    Observable<EnterChatRoomResultData> enterRoom(long roomId, int type);

    Single<ServiceResult<List<PublicChatHallMessage>>> getSentHistoryMessage(int page);

    Single<ServiceResult<List<PublicChatHallMessage>>> getAitMeHistoryMessage(int page);

}
