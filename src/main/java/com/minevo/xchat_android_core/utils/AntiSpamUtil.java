/*
 * Runs a chat room message's text through the NIM SDK's local anti-spam check and reports whether
 * the result says to intercept it.
 */
package com.minevo.xchat_android_core.utils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.model.LocalAntiSpamResult;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * 发送前用云信的本地反垃圾词库检查消息
 */
public class AntiSpamUtil {

    /** 云信本地反垃圾的处理方式: 拦截, 不能发送 */
    private static final int OPERATOR_INTERCEPT = 2;

    /**
     * @return true 命中需要拦截的敏感词
     */
    public static boolean checkLocalAntiSpam(ChatRoomMessage message) {
        // A message with no text content is never intercepted.
        if (message == null || message.getContent() == null) {
            return false;
        }
        LocalAntiSpamResult result = NIMClient.getService(MsgService.class)
                .checkLocalAntiSpam(message.getContent(), "**");
        // Only operator 2 intercepts; a null result or any other operator returns false.
        return result != null && result.getOperator() == OPERATOR_INTERCEPT;
    }
}
