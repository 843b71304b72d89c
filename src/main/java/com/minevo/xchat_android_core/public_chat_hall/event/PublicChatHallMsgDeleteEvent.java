package com.minevo.xchat_android_core.public_chat_hall.event;

import com.minevo.xchat_android_core.public_chat_hall.attachment.DeleteMsgAttachment;

public class PublicChatHallMsgDeleteEvent {
    private DeleteMsgAttachment deleteMsgAttachment;

    public DeleteMsgAttachment getDeleteMsgAttachment() {
        return deleteMsgAttachment;
    }
}
