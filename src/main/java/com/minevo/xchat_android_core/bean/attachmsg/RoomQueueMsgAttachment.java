package com.minevo.xchat_android_core.bean.attachmsg;

public class RoomQueueMsgAttachment {
    public String handleNick;
    public String targetNick;
    public long handleUid;
    public long uid;
    public int micPosition;
}
