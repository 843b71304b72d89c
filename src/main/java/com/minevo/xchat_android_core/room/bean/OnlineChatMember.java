package com.minevo.xchat_android_core.room.bean;

public class OnlineChatMember {
    public String chatRoomMember;
    public boolean isAdmin;
    public boolean isOnMic;
    public boolean isRoomOwer;
}
