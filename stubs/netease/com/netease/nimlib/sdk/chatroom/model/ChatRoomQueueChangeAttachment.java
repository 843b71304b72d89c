// Stand-in for the NetEase IM SDK's ChatRoomQueueChangeAttachment (not served; in-process).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.chatroom.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.Collections;
import java.util.Map;

public class ChatRoomQueueChangeAttachment extends ChatRoomNotificationAttachment {
    private final ChatRoomQueueChangeType changeType;
    private final String key;
    private final String content;

    public ChatRoomQueueChangeAttachment(String operator, ChatRoomQueueChangeType changeType, String key, String content,
                                         Map<String, Object> extension) {
        super(NotificationType.ChatRoomQueueChange, operator, Collections.singletonList(operator), null, extension);
        this.changeType = changeType;
        this.key = key;
        this.content = content;
    }

    public ChatRoomQueueChangeType getChatRoomQueueChangeType() { return changeType; }
    public String getKey() { return key; }
    public String getContent() { return content; }
}
