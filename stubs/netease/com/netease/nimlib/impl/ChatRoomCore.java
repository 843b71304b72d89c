// Stand-in for the NetEase IM SDK's in-process chat-room core (not served): rooms with members and roles, queue, mute, blacklist and messages.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.constant.ChatRoomQueueChangeType;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.constant.MemberType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomInfo;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomQueueChangeAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomStatusChangeData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomData;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.util.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatRoomCore {
    private ChatRoomCore() {
    }

    public static final NimCore.Observers<List<ChatRoomMessage>> messageObservers = new NimCore.Observers<>();
    public static final NimCore.Observers<ChatRoomStatusChangeData> statusObservers = new NimCore.Observers<>();
    public static final NimCore.Observers<ChatRoomKickOutEvent> kickObservers = new NimCore.Observers<>();

    static final class Room {
        final ChatRoomInfo info;
        final LinkedHashMap<String, ChatRoomMember> members = new LinkedHashMap<>();
        final LinkedHashMap<String, String> queue = new LinkedHashMap<>();
        final List<ChatRoomMessage> history = new ArrayList<>();

        Room(String roomId) {
            info = new ChatRoomInfo(roomId);
            // The backend makes each room with its seats (owner -1, seats 0-7) under "micQueue".
            Map<String, Object> ext = new HashMap<>();
            StringBuilder q = new StringBuilder("{");
            for (int p = -1; p < 8; p++) q.append(p > -1 ? "," : "").append("\"").append(p).append("\":\"{\\\"position\\\":").append(p).append("}\"");
            ext.put("micQueue", q.append("}").toString());
            info.setExtension(ext);
        }

        ChatRoomMember member(String account) {
            ChatRoomMember m = members.get(account);
            if (m == null) {
                m = new ChatRoomMember();
                m.setRoomId(info.getRoomId());
                m.setAccount(account);
                m.setNick(NimCore.userInfo(account).getName());
                m.setAvatar(NimCore.userInfo(account).getAvatar());
                members.put(account, m);
            }
            return m;
        }

        int online() {
            int n = 0;
            for (ChatRoomMember m : members.values()) {
                if (m.isOnline()) {
                    n++;
                }
            }
            return n;
        }
    }

    /**
     * Rooms, members, queues and history exist only in this static map, so they are shared by
     * every caller in this process and are lost when the process ends; with the real NIM SDK, chat
     * rooms and their state are kept on NetEase's servers.
     */
    private static final Map<String, Room> rooms = new HashMap<>();
    /** Rooms the account logged in here has entered. */
    private static final Set<String> entered = new HashSet<>();
    private static final Map<String, Integer> enterErrors = new HashMap<>();

    private static synchronized Room room(String roomId) {
        Room r = rooms.get(roomId);
        if (r == null) {
            r = new Room(roomId);
            rooms.put(roomId, r);
        }
        return r;
    }

    private static synchronized Room existing(String roomId) {
        return roomId == null ? null : rooms.get(roomId);
    }

    static synchronized void reset() {
        rooms.clear();
        entered.clear();
        enterErrors.clear();
    }

    /** Server side: opens a room with its creator. */
    public static synchronized void createRoom(String roomId, String creator, String name) {
        Room r = room(roomId);
        r.info.setName(name);
        r.info.setValid(true);
        if (creator != null) {
            r.info.setCreator(creator);
            r.member(creator).setMemberType(MemberType.CREATOR);
        }
    }

    /** Server side: closes a room; everyone in it is put out. */
    public static void closeRoom(String roomId) {
        Room r = existing(roomId);
        if (r == null) {
            return;
        }
        synchronized (ChatRoomCore.class) {
            r.info.setValid(false);
            for (ChatRoomMember m : r.members.values()) {
                m.setOnline(false);
            }
        }
        kickLocal(roomId, null, ChatRoomKickOutEvent.ChatRoomKickOutReason.CHAT_ROOM_INVALID, null);
    }

    public static int enterErrorCode(String roomId) {
        synchronized (ChatRoomCore.class) {
            Integer code = enterErrors.get(roomId);
            return code == null ? 0 : code;
        }
    }

    public static NimCore.Result<EnterChatRoomResultData> enter(EnterChatRoomData data) {
        String account = NimCore.getAccount();
        String roomId = data == null ? null : data.getRoomId();
        if (roomId == null || roomId.isEmpty()) {
            return NimCore.failure(ResponseCode.RES_EPARAM);
        }
        int error = 0;
        Room r;
        ChatRoomMember member = null;
        synchronized (ChatRoomCore.class) {
            r = room(roomId);
            if (account == null) {
                error = ResponseCode.RES_EXCEPTION;
            } else if (!r.info.isValid()) {
                error = ResponseCode.RES_CHATROOM_STATUS_EXCEPTION;
            } else {
                member = r.member(account);
                if (member.isInBlackList()) {
                    error = ResponseCode.RES_CHATROOM_BLACKLIST;
                }
            }
            enterErrors.put(roomId, error);
            if (error != 0) {
                return NimCore.failure(error);
            }
            if (data.getNick() != null) {
                member.setNick(data.getNick());
            }
            if (data.getAvatar() != null) {
                member.setAvatar(data.getAvatar());
            }
            member.setExtension(data.getExtension());
            member.setOnline(true);
            member.setEnterTime(System.currentTimeMillis());
            entered.add(roomId);
            r.info.setOnlineUserCount(r.online());
        }
        notifyRoom(r, NotificationType.ChatRoomMemberIn, member, Collections.singletonList(account),
                Collections.singletonList(member.getNick()), null);
        return NimCore.success(new EnterChatRoomResultData(roomId, copyInfo(r), ResponseCode.RES_SUCCESS));
    }

    public static void exit(String roomId) {
        String account = NimCore.getAccount();
        Room r = existing(roomId);
        ChatRoomMember member;
        synchronized (ChatRoomCore.class) {
            entered.remove(roomId);
            if (r == null || account == null || (member = r.members.get(account)) == null || !member.isOnline()) {
                return;
            }
            member.setOnline(false);
            r.info.setOnlineUserCount(r.online());
        }
        notifyRoom(r, NotificationType.ChatRoomMemberExit, member, Collections.singletonList(account),
                Collections.singletonList(member.getNick()), null);
    }

    /** The account logged in here leaves every room (logout, kick-out). */
    static void leaveAll() {
        List<String> ids;
        synchronized (ChatRoomCore.class) {
            ids = new ArrayList<>(entered);
        }
        for (String id : ids) {
            exit(id);
        }
    }

    private static ChatRoomInfo copyInfo(Room r) {
        synchronized (ChatRoomCore.class) {
            ChatRoomInfo info = new ChatRoomInfo(r.info.getRoomId());
            info.setName(r.info.getName());
            info.setCreator(r.info.getCreator());
            info.setOnlineUserCount(r.online());
            info.setValid(r.info.isValid());
            info.setExtension(r.info.getExtension());
            return info;
        }
    }

    public static NimCore.Result<ChatRoomInfo> fetchInfo(String roomId) {
        Room r = existing(roomId);
        return r == null ? NimCore.failure(ResponseCode.RES_ENONEXIST) : NimCore.success(copyInfo(r));
    }

    /** Fixed members are the creator, admins, normal and limited members, and those on the blacklist. */
    private static boolean fixed(ChatRoomMember m) {
        MemberType t = m.getMemberType();
        return t == MemberType.CREATOR || t == MemberType.ADMIN || t == MemberType.NORMAL || t == MemberType.LIMITED
                || m.isInBlackList();
    }

    public static synchronized NimCore.Result<List<ChatRoomMember>> fetchMembers(String roomId, MemberQueryType type, long time, int limit) {
        Room r = rooms.get(roomId);
        List<ChatRoomMember> out = new ArrayList<>();
        if (r == null) {
            return NimCore.success(out);
        }
        List<ChatRoomMember> all = new ArrayList<>(r.members.values());
        Collections.sort(all, (a, b) -> Long.compare(b.getEnterTime(), a.getEnterTime()));
        for (ChatRoomMember m : all) {
            boolean take;
            if (type == MemberQueryType.GUEST) {
                take = m.isOnline() && !fixed(m) && (time <= 0 || m.getEnterTime() < time);
            } else if (type == MemberQueryType.ONLINE_NORMAL) {
                take = m.isOnline() && fixed(m);
            } else {
                take = fixed(m);
            }
            if (take && out.size() < limit) {
                out.add(m.copy());
            }
        }
        return NimCore.success(out);
    }

    public static synchronized NimCore.Result<List<ChatRoomMember>> fetchMembersByIds(String roomId, List<String> accounts) {
        Room r = rooms.get(roomId);
        List<ChatRoomMember> out = new ArrayList<>();
        if (r != null && accounts != null) {
            for (String a : accounts) {
                ChatRoomMember m = r.members.get(a);
                if (m != null) {
                    out.add(m.copy());
                }
            }
        }
        return NimCore.success(out);
    }

    private static boolean manages(Room r, String operator) {
        if (operator == null) {
            return false;
        }
        ChatRoomMember op = r.members.get(operator);
        MemberType t = op == null ? null : op.getMemberType();
        return t == MemberType.CREATOR || t == MemberType.ADMIN || r.info.getCreator() == null;
    }

    /** Role changes by an operator: admin, mute (limited) and blacklist. */
    public static NimCore.Result<ChatRoomMember> mark(String operator, String roomId, String account, NotificationType type,
                                                     boolean on, Map<String, Object> notifyExtension) {
        Room r = existing(roomId);
        ChatRoomMember m;
        NotificationType notice;
        boolean kick = false;
        synchronized (ChatRoomCore.class) {
            if (r == null || account == null) {
                return NimCore.failure(ResponseCode.RES_ENONEXIST);
            }
            if (operator != null && !manages(r, operator)) {
                return NimCore.failure(ResponseCode.RES_FORBIDDEN);
            }
            m = r.member(account);
            if (m.getMemberType() == MemberType.CREATOR && (on || type != NotificationType.ChatRoomManagerAdd)) {
                return NimCore.failure(ResponseCode.RES_FORBIDDEN);
            }
            if (type == NotificationType.ChatRoomManagerAdd) {
                m.setMemberType(on ? MemberType.ADMIN : MemberType.NORMAL);
                notice = on ? NotificationType.ChatRoomManagerAdd : NotificationType.ChatRoomManagerRemove;
            } else if (type == NotificationType.ChatRoomMemberMuteAdd) {
                m.setMuted(on);
                if (on) {
                    m.setMemberType(MemberType.LIMITED);
                } else if (m.getMemberType() == MemberType.LIMITED) {
                    m.setMemberType(MemberType.NORMAL);
                }
                notice = on ? NotificationType.ChatRoomMemberMuteAdd : NotificationType.ChatRoomMemberMuteRemove;
            } else {
                m.setInBlackList(on);
                notice = on ? NotificationType.ChatRoomMemberBlackAdd : NotificationType.ChatRoomMemberBlackRemove;
                kick = on && m.isOnline();
                if (kick) {
                    m.setOnline(false);
                    r.info.setOnlineUserCount(r.online());
                }
            }
            m = m.copy();
        }
        notifyRoom(r, notice, r.members.get(operator), Collections.singletonList(account),
                Collections.singletonList(m.getNick()), notifyExtension);
        if (kick) {
            kickLocal(roomId, account, ChatRoomKickOutEvent.ChatRoomKickOutReason.BE_BLACKLISTED, notifyExtension);
        }
        return NimCore.success(m);
    }

    public static NimCore.Result<Void> kick(String operator, String roomId, String account, Map<String, Object> notifyExtension) {
        Room r = existing(roomId);
        ChatRoomMember m;
        synchronized (ChatRoomCore.class) {
            if (r == null || (m = r.members.get(account)) == null || !m.isOnline()) {
                return NimCore.failure(ResponseCode.RES_ENONEXIST);
            }
            if (operator != null && (!manages(r, operator) || m.getMemberType() == MemberType.CREATOR)) {
                return NimCore.failure(ResponseCode.RES_FORBIDDEN);
            }
            m.setOnline(false);
            r.info.setOnlineUserCount(r.online());
        }
        notifyRoom(r, NotificationType.ChatRoomMemberKicked, r.members.get(operator), Collections.singletonList(account),
                Collections.singletonList(m.getNick()), notifyExtension);
        kickLocal(roomId, account, ChatRoomKickOutEvent.ChatRoomKickOutReason.KICK_OUT_BY_MANAGER, notifyExtension);
        return NimCore.success(null);
    }

    /** Tells the account logged in here that it was put out of the room (account null: whoever is here). */
    private static void kickLocal(String roomId, String account, ChatRoomKickOutEvent.ChatRoomKickOutReason reason,
                                  Map<String, Object> extension) {
        String current = NimCore.getAccount();
        synchronized (ChatRoomCore.class) {
            if (!entered.contains(roomId) || (account != null && !account.equals(current))) {
                return;
            }
            entered.remove(roomId);
        }
        kickObservers.fire(new ChatRoomKickOutEvent(roomId, reason, extension));
        statusObservers.fire(new ChatRoomStatusChangeData(roomId, StatusCode.UNLOGIN));
    }

    /** Sends a message into a room from an account that is in it; delivered to the room's other members here. */
    public static NimCore.Result<Void> send(String from, ChatRoomMessage message) {
        Room r = existing(message.getSessionId());
        synchronized (ChatRoomCore.class) {
            ChatRoomMember m = r == null || from == null ? null : r.members.get(from);
            if (m == null || !m.isOnline()) {
                message.setStatus(MsgStatusEnum.fail);
                return NimCore.failure(ResponseCode.RES_CHATROOM_STATUS_EXCEPTION);
            }
            if (m.isMuted() || m.isTempMuted()) {
                message.setStatus(MsgStatusEnum.fail);
                return NimCore.failure(ResponseCode.RES_CHATROOM_MUTED);
            }
            message.setFromAccount(from);
            message.setFromNick(m.getNick());
            message.setTime(System.currentTimeMillis());
            message.setStatus(MsgStatusEnum.success);
            if (message.getChatRoomMessageExtension() == null) {
                message.setChatRoomMessageExtension(extensionOf(m));
            }
        }
        ChatRoomMessage received = new ChatRoomMessage(message.getSessionId(), message.getMsgType());
        received.setUuid(message.getUuid());
        received.setContent(message.getContent());
        received.setAttachment(NimCore.transfer(message.getAttachment()));
        received.setRemoteExtension(message.getRemoteExtension());
        received.setFromAccount(from);
        received.setFromNick(message.getFromNick());
        received.setTime(message.getTime());
        received.setStatus(MsgStatusEnum.success);
        received.setChatRoomMessageExtension(message.getChatRoomMessageExtension());
        dispatch(r, received, from);
        return NimCore.success(null);
    }

    private static ChatRoomMessageExtension extensionOf(ChatRoomMember m) {
        ChatRoomMessageExtension ext = new ChatRoomMessageExtension();
        if (m != null) {
            ext.setSenderNick(m.getNick());
            ext.setSenderAvatar(m.getAvatar());
            ext.setSenderExtension(m.getExtension());
        }
        return ext;
    }

    /** Keeps the message and hands it to the observers here, unless it was sent from here. */
    private static void dispatch(Room r, ChatRoomMessage message, String from) {
        String current = NimCore.getAccount();
        boolean here;
        synchronized (ChatRoomCore.class) {
            if (message.getMsgType() != MsgTypeEnum.notification) {
                r.history.add(message);
            }
            ChatRoomMember me = current == null ? null : r.members.get(current);
            here = entered.contains(r.info.getRoomId()) && me != null && me.isOnline() && !current.equals(from);
        }
        if (here) {
            messageObservers.fire(Collections.singletonList(message));
        }
    }

    private static void notifyRoom(Room r, NotificationType type, ChatRoomMember operator, List<String> targets,
                                   List<String> targetNicks, Map<String, Object> extension) {
        notifyRoom(r, new ChatRoomNotificationAttachment(type, operator == null ? null : operator.getAccount(),
                targets, targetNicks, extension), operator);
    }

    private static void notifyRoom(Room r, MsgAttachment attachment, ChatRoomMember operator) {
        ChatRoomMessage message = new ChatRoomMessage(r.info.getRoomId(), MsgTypeEnum.notification);
        message.setAttachment(attachment);
        message.setFromAccount(operator == null ? null : operator.getAccount());
        message.setStatus(MsgStatusEnum.success);
        message.setChatRoomMessageExtension(extensionOf(operator));
        dispatch(r, message, null);
    }

    /** Server side: mutes an account in a room for some seconds (0 lifts it). */
    public static void tempMute(String roomId, String account, long seconds) {
        Room r = room(roomId);
        synchronized (ChatRoomCore.class) {
            r.member(account).setTempMuteEnd(System.currentTimeMillis() + seconds * 1000);
        }
        notifyRoom(r, seconds > 0 ? NotificationType.ChatRoomMemberMuteAdd : NotificationType.ChatRoomMemberMuteRemove,
                null, Collections.singletonList(account), null, null);
    }

    /** Server side: another account's device enters the room; the room gets its member-in notice. */
    public static void enterAs(String account, String roomId) {
        Room r = room(roomId);
        ChatRoomMember member;
        synchronized (ChatRoomCore.class) {
            member = r.member(account);
            member.setOnline(true);
            member.setEnterTime(System.currentTimeMillis());
            r.info.setOnlineUserCount(r.online());
        }
        notifyRoom(r, NotificationType.ChatRoomMemberIn, member, Collections.singletonList(account),
                Collections.singletonList(member.getNick()), null);
    }

    /** Server side: a message into a room from any account (text, or the app's attachment JSON). */
    public static ChatRoomMessage sendAs(String from, String roomId, String text, String attachJson) {
        Room r = room(roomId);
        ChatRoomMessage message = new ChatRoomMessage(roomId, attachJson == null ? MsgTypeEnum.text : MsgTypeEnum.custom);
        message.setContent(text);
        if (attachJson != null) {
            message.setAttachment(NimCore.parse(attachJson));
        }
        ChatRoomMember m;
        synchronized (ChatRoomCore.class) {
            m = from == null ? null : r.members.get(from);
        }
        message.setFromAccount(from);
        message.setFromNick(m != null ? m.getNick() : from == null ? null : NimCore.userInfo(from).getName());
        message.setStatus(MsgStatusEnum.success);
        message.setChatRoomMessageExtension(extensionOf(m));
        dispatch(r, message, null);
        return message;
    }

    /** Server side: the room's info changed (extension as the app reads it). */
    public static void updateRoomInfo(String roomId, Map<String, Object> extension) {
        Room r = room(roomId);
        synchronized (ChatRoomCore.class) {
            r.info.setExtension(extension);
        }
        notifyRoom(r, NotificationType.ChatRoomInfoUpdated, null, null, null, extension);
    }

    public static synchronized List<ChatRoomMessage> history(String roomId, long startTime, int limit) {
        Room r = rooms.get(roomId);
        List<ChatRoomMessage> out = new ArrayList<>();
        if (r != null) {
            for (int i = r.history.size() - 1; i >= 0 && out.size() < limit; i--) {
                ChatRoomMessage m = r.history.get(i);
                if (startTime <= 0 || m.getTime() < startTime) {
                    out.add(m);
                }
            }
        }
        return out;
    }

    // ---- queue ----

    /** Puts or replaces key in the room's queue; operator null acts as the server. */
    public static NimCore.Result<Void> queueOffer(String operator, String roomId, String key, String value) {
        Room r = existing(roomId);
        ChatRoomMember op;
        synchronized (ChatRoomCore.class) {
            if (r == null || key == null) {
                return NimCore.failure(ResponseCode.RES_ENONEXIST);
            }
            r.queue.put(key, value);
            op = operator == null ? null : r.members.get(operator);
        }
        notifyRoom(r, new ChatRoomQueueChangeAttachment(operator, ChatRoomQueueChangeType.OFFER, key, value,
                op == null ? null : op.getExtension()), op);
        return NimCore.success(null);
    }

    public static NimCore.Result<Entry<String, String>> queuePoll(String operator, String roomId, String key) {
        Room r = existing(roomId);
        Entry<String, String> entry;
        ChatRoomMember op;
        synchronized (ChatRoomCore.class) {
            if (r == null || r.queue.isEmpty()) {
                return NimCore.failure(ResponseCode.RES_ENONEXIST);
            }
            if (key == null || key.isEmpty()) {
                key = r.queue.keySet().iterator().next();
            }
            if (!r.queue.containsKey(key)) {
                return NimCore.failure(ResponseCode.RES_ENONEXIST);
            }
            entry = new Entry<>(key, r.queue.remove(key));
            op = operator == null ? null : r.members.get(operator);
        }
        notifyRoom(r, new ChatRoomQueueChangeAttachment(operator, ChatRoomQueueChangeType.POLL, entry.key, entry.value,
                null), op);
        return NimCore.success(entry);
    }

    public static synchronized NimCore.Result<List<Entry<String, String>>> fetchQueue(String roomId) {
        Room r = rooms.get(roomId);
        List<Entry<String, String>> out = new ArrayList<>();
        if (r != null) {
            for (Map.Entry<String, String> e : r.queue.entrySet()) {
                out.add(new Entry<>(e.getKey(), e.getValue()));
            }
        }
        return NimCore.success(out);
    }

    public static NimCore.Result<Void> queueDrop(String operator, String roomId) {
        Room r = existing(roomId);
        ChatRoomMember op;
        synchronized (ChatRoomCore.class) {
            if (r == null) {
                return NimCore.failure(ResponseCode.RES_ENONEXIST);
            }
            r.queue.clear();
            op = operator == null ? null : r.members.get(operator);
        }
        notifyRoom(r, new ChatRoomQueueChangeAttachment(operator, ChatRoomQueueChangeType.DROP, null, null, null), op);
        return NimCore.success(null);
    }
}
