// Stand-in for the NetEase IM SDK's EnterChatRoomResultData (not served; in-process).
package com.netease.nimlib.sdk.chatroom.model;

import java.io.Serializable;

public class EnterChatRoomResultData implements Serializable {
    private final String roomId;
    private final ChatRoomInfo roomInfo;
    private final int resCode;

    public EnterChatRoomResultData(String roomId, ChatRoomInfo roomInfo, int resCode) {
        this.roomId = roomId;
        this.roomInfo = roomInfo;
        this.resCode = resCode;
    }

    public String getRoomId() { return roomId; }
    public ChatRoomInfo getRoomInfo() { return roomInfo; }
    public int getResCode() { return resCode; }
}
