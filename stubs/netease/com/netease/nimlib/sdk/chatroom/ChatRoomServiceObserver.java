// Stand-in for the NetEase IM SDK's ChatRoomServiceObserver (not served; in-process).
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.impl.ChatRoomCore;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;

import java.util.List;

public class ChatRoomServiceObserver {
    public void observeReceiveMessage(Observer<List<ChatRoomMessage>> observer, boolean register) {
        ChatRoomCore.messageObservers.register(observer, register);
    }

    public void observeOnlineStatus(Observer<ChatRoomStatusChangeData> observer, boolean register) {
        ChatRoomCore.statusObservers.register(observer, register);
    }

    public void observeKickOutEvent(Observer<ChatRoomKickOutEvent> observer, boolean register) {
        ChatRoomCore.kickObservers.register(observer, register);
    }
}
