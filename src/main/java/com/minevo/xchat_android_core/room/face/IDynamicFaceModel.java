/*
 * Contract for room dynamic faces. It covers looking up faces by id or room, fetching the online
 * face JSON or zip, handling incoming chat room messages and face JSON, and sending a face through
 * sendFace or sendAllFace. Apart from the lookups and isShowingFace, every method returns void.
 */
package com.minevo.xchat_android_core.room.face;

import com.minevo.xchat_android_core.base.IModel;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.List;

/**
 * 房间动态表情
 */
public interface IDynamicFaceModel extends IModel {

    void init();

    FaceInfo findFaceInfoById(int faceId);

    List<FaceInfo> getFaceInfos(long roomid);

    void getOnlineFaceJsonOrZip(long roomid);

    void getOnlineFaceZipFile();

    void getOnlineFaces(long roomid);

    FaceInfo getPlayTogetherFace(long roomid);

    boolean isShowingFace();

    void onReceiveChatRoomMessages(List<ChatRoomMessage> messages);

    void onReceiveOnlineFaceJson(String onlineFacesJson);

    void sendAllFace(FaceInfo faceInfo);

    void sendFace(FaceInfo faceInfo);
}
