// Stand-in for the NIM UIKit's ChatRoomViewHolderHelper (not served; in-process).
package com.netease.nim.uikit.business.chatroom.viewholder;

import com.netease.nim.uikit.impl.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;

public class ChatRoomViewHolderHelper {
    /** The sender's nick in the room, else the sender's IM name. */
    public static String getNameText(ChatRoomMessage message) {
        ChatRoomMessageExtension ext = message.getChatRoomMessageExtension();
        if (ext != null && ext.getSenderNick() != null && !ext.getSenderNick().isEmpty()) {
            return ext.getSenderNick();
        }
        if (message.getFromNick() != null && !message.getFromNick().isEmpty()) {
            return message.getFromNick();
        }
        return message.getFromAccount() == null ? "" : NimUserInfoCache.getInstance().getUserDisplayName(message.getFromAccount());
    }
}
