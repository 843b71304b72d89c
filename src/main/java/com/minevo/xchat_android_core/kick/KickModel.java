/*
 * A lazily created singleton whose sendMessage passes a chat room message to
 * IMNetEaseManager.addMessages.
 */
package com.minevo.xchat_android_core.kick;

import com.minevo.xchat_android_core.manager.IMNetEaseManager;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * 踢人/拉黑后发出的房间通知: 自己发出的聊天室消息不会再回到自己这里, 在本地公屏上显示
 */
public class KickModel {

    /**
     * Being volatile works with the synchronized block so that other threads see a fully built
     * instance.
     */
    private static volatile KickModel instance;

    public static KickModel get() {
        if (instance == null) {
            synchronized (KickModel.class) {
                if (instance == null) {
                    instance = new KickModel();
                }
            }
        }
        return instance;
    }

    public void sendMessage(ChatRoomMessage message) {
        // A null message is dropped without reaching addMessages.
        if (message != null) {
            IMNetEaseManager.get().addMessages(message);
        }
    }
}
