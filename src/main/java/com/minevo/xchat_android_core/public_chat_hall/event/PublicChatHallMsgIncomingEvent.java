/*
 * Event holding one chat room message; the setter returns this, so it can be built and posted in a
 * single expression, as PublicChatHallDataManager does.
 */
package com.minevo.xchat_android_core.public_chat_hall.event;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * 公聊大厅收到(或自己发出)一条消息
 */
public class PublicChatHallMsgIncomingEvent {

    private ChatRoomMessage chatRoomMessage;

    public ChatRoomMessage getChatRoomMessage() {
        return chatRoomMessage;
    }

    public PublicChatHallMsgIncomingEvent setChatRoomMessage(ChatRoomMessage chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
        return this;
    }
}
