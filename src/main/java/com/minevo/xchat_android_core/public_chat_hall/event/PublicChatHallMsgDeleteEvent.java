/*
 * Event wrapping the DeleteMsgAttachment of a hall message. PublicChatHallDataManager posts it in
 * place of the incoming-message event whenever a message carries that attachment.
 */
package com.minevo.xchat_android_core.public_chat_hall.event;

import com.minevo.xchat_android_core.public_chat_hall.attachment.DeleteMsgAttachment;

/**
 * 公聊大厅里的一条消息被删除
 */
public class PublicChatHallMsgDeleteEvent {

    private final DeleteMsgAttachment deleteMsgAttachment;

    public PublicChatHallMsgDeleteEvent(DeleteMsgAttachment deleteMsgAttachment) {
        this.deleteMsgAttachment = deleteMsgAttachment;
    }

    public DeleteMsgAttachment getDeleteMsgAttachment() {
        return deleteMsgAttachment;
    }
}
