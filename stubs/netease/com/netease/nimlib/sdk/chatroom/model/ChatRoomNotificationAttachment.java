// Stand-in for the NetEase IM SDK's ChatRoomNotificationAttachment (not served; in-process).
package com.netease.nimlib.sdk.chatroom.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChatRoomNotificationAttachment extends NotificationAttachment {
    private final String operator;
    private final ArrayList<String> targets;
    private final ArrayList<String> targetNicks;
    private final Map<String, Object> extension;

    public ChatRoomNotificationAttachment(NotificationType type, String operator,
                                          List<String> targets, List<String> targetNicks, Map<String, Object> extension) {
        super(type);
        this.operator = operator;
        this.targets = targets == null ? new ArrayList<>() : new ArrayList<>(targets);
        this.targetNicks = targetNicks == null ? new ArrayList<>() : new ArrayList<>(targetNicks);
        this.extension = extension;
    }

    public String getOperator() { return operator; }
    public ArrayList<String> getTargets() { return targets; }
    public ArrayList<String> getTargetNicks() { return targetNicks; }
    public Map<String, Object> getExtension() { return extension; }
}
