// Stand-in for the NetEase IM SDK's ChatRoomService (not served; in-process): enter/exit, members and roles, queue, messages.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.impl.ChatRoomCore;
import com.netease.nimlib.impl.NimCore;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.chatroom.model.MemberOption;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.util.Entry;

import java.util.List;
import java.util.Map;

public class ChatRoomService {

    /** retryCount is how often the real SDK retries; entering here never needs a retry. */
    public AbortableFuture<EnterChatRoomResultData> enterChatRoomEx(EnterChatRoomData data, int retryCount) {
        return ChatRoomCore.enter(data);
    }

    public void exitChatRoom(String roomId) {
        ChatRoomCore.exit(roomId);
    }

    public int getEnterErrorCode(String roomId) {
        return ChatRoomCore.enterErrorCode(roomId);
    }

    /**
     * The resend flag is ignored in this stub; in the NetEase SDK, true marks a resend of a
     * message whose earlier send failed.
     */
    public InvocationFuture<Void> sendMessage(ChatRoomMessage message, boolean resend) {
        return ChatRoomCore.send(NimCore.getAccount(), message);
    }

    /** History older than startTime (all when 0), newest first. */
    public InvocationFuture<List<ChatRoomMessage>> pullMessageHistory(String roomId, long startTime, int limit) {
        return NimCore.success(ChatRoomCore.history(roomId, startTime, limit));
    }

    public InvocationFuture<ChatRoomInfo> fetchRoomInfo(String roomId) {
        return ChatRoomCore.fetchInfo(roomId);
    }

    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembers(String roomId, MemberQueryType type, long time, int limit) {
        return ChatRoomCore.fetchMembers(roomId, type, time, limit);
    }

    public InvocationFuture<List<ChatRoomMember>> fetchRoomMembersByIds(String roomId, List<String> accounts) {
        return ChatRoomCore.fetchMembersByIds(roomId, accounts);
    }

    public InvocationFuture<Void> kickMember(String roomId, String account, Map<String, Object> notifyExtension) {
        return ChatRoomCore.kick(NimCore.getAccount(), roomId, account, notifyExtension);
    }

    public InvocationFuture<ChatRoomMember> markChatRoomBlackList(boolean isAdd, MemberOption option) {
        return ChatRoomCore.mark(NimCore.getAccount(), option.getRoomId(), option.getAccount(),
                NotificationType.ChatRoomMemberBlackAdd, isAdd, null);
    }

    public InvocationFuture<ChatRoomMember> markChatRoomMutedList(boolean isAdd, MemberOption option) {
        return ChatRoomCore.mark(NimCore.getAccount(), option.getRoomId(), option.getAccount(),
                NotificationType.ChatRoomMemberMuteAdd, isAdd, null);
    }


    public InvocationFuture<Void> queueOffer(String roomId, String key, String value) {
        return ChatRoomCore.queueOffer(NimCore.getAccount(), roomId, key, value);
    }

    /** Takes key out of the queue (the head when key is empty). */
    public InvocationFuture<Entry<String, String>> pollQueue(String roomId, String key) {
        return ChatRoomCore.queuePoll(NimCore.getAccount(), roomId, key);
    }

    public InvocationFuture<List<Entry<String, String>>> fetchQueue(String roomId) {
        return ChatRoomCore.fetchQueue(roomId);
    }

    public InvocationFuture<Void> dropQueue(String roomId) {
        return ChatRoomCore.queueDrop(NimCore.getAccount(), roomId);
    }
}
