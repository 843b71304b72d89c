package com.minevo.xchat_android_core.public_chat_hall.event;

public class PublicChatHallMsgIncomingEvent {

    private int chatRoomMessage;

    public int getChatRoomMessage() {
        return chatRoomMessage;
    }

    public void setChatRoomMessage(int chatRoomMessage) {
        this.chatRoomMessage = chatRoomMessage;
    }
}
