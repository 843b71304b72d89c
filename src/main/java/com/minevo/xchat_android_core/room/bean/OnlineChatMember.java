/*
 * Wraps a ChatRoomMember with public isAdmin, isOnMic and isRoomOwer flags that callers set
 * directly.
 */
package com.minevo.xchat_android_core.room.bean;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

public class OnlineChatMember {
    public ChatRoomMember chatRoomMember;
    public boolean isAdmin;
    public boolean isOnMic;
    public boolean isRoomOwer;
}
