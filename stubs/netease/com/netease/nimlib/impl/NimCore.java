// Stand-in for the NetEase IM SDK's in-process core (not served): accounts, observers, P2P sessions, recent contacts, blacklists and user cards.
package com.netease.nimlib.impl;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Holds all IM state in static maps keyed by owner account, shared under the class lock, so
 * several accounts can exchange messages inside one process. Sending goes through deliver, which
 * stamps the message and stores it in the sender's history. Unless the receiver has blacklisted
 * the sender, it also stores a received copy (with the attachment round-tripped through the app's
 * parser) in the receiver's history; each store moves that session to the end of the owner's
 * recent map. Observer events are posted to the main looper, mostly only for the account set by
 * setLogin. Request outcomes are Result objects whose callback is also posted there, and reset
 * wipes the data but keeps registered observers.
 */
public final class NimCore {
    private NimCore() {
    }

    private static Handler handler;

    /** Runs r on the main looper, where the real SDK hands over its results and events. */
    public static synchronized void post(Runnable r) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    /** A registry of observers of one kind; events reach them on the main looper. */
    public static final class Observers<T> {
        private final List<Observer<T>> list = new ArrayList<>();

        public synchronized void register(Observer<T> observer, boolean register) {
            if (observer == null) {
                return;
            }
            list.remove(observer);
            if (register) {
                list.add(observer);
            }
        }

        /** Each observer gets its own (changeable) copy of a list event. */
        @SuppressWarnings("unchecked")
        public void fire(T event) {
            List<Observer<T>> copy;
            synchronized (this) {
                copy = new ArrayList<>(list);
            }
            if (!copy.isEmpty()) {
                post(() -> {
                    for (Observer<T> o : copy) {
                        o.onEvent(event instanceof List ? (T) new ArrayList<>((List<?>) event) : event);
                    }
                });
            }
        }
    }

    /** A finished request; the callback set on it is called on the main looper. */
    public static final class Result<T> implements AbortableFuture<T> {
        public final int code;
        public final T data;
        public final Throwable exception;
        private boolean aborted;

        Result(int code, T data, Throwable exception) {
            this.code = code;
            this.data = data;
            this.exception = exception;
        }

        @Override
        public void setCallback(RequestCallback<T> callback) {
            if (callback == null) {
                return;
            }
            post(() -> {
                if (aborted) {
                    return;
                }
                if (exception != null) {
                    callback.onException(exception);
                } else if (code == ResponseCode.RES_SUCCESS) {
                    callback.onSuccess(data);
                } else {
                    callback.onFailed(code);
                }
            });
        }

        @Override
        public boolean abort() {
            aborted = true;
            return true;
        }
    }

    public static <T> Result<T> success(T data) {
        return new Result<>(ResponseCode.RES_SUCCESS, data, null);
    }

    public static <T> Result<T> failure(int code) {
        return new Result<>(code, null, null);
    }

    // ---- accounts and login state ----

    public static final Observers<StatusCode> statusObservers = new Observers<>();
    private static final Map<String, String> tokens = new HashMap<>();
    private static String account;
    private static int kickedClientType;

    /** Server side: the IM token an account logs in with (accounts never registered only need a non-empty token). */
    public static synchronized void registerAccount(String account, String token) {
        tokens.put(account, token);
    }

    public static synchronized boolean checkLogin(String account, String token) {
        if (account == null || account.isEmpty() || token == null || token.isEmpty()) {
            return false;
        }
        String known = tokens.get(account);
        return known == null || known.equals(token);
    }

    public static synchronized String getAccount() {
        return account;
    }

    public static void setLogin(String newAccount) {
        synchronized (NimCore.class) {
            account = newAccount;
        }
        if (newAccount != null) {
            userInfo(newAccount);
            statusObservers.fire(StatusCode.LOGINED);
            List<RecentContact> recents = new ArrayList<>(recentMap(newAccount).values());
            if (!recents.isEmpty()) {
                recentObservers.fire(recents);
            }
        }
    }

    public static int getKickedClientType() {
        return kickedClientType;
    }

    /** Server side: the account is logged in elsewhere (clientType 1 mobile, 4 PC, 16 web, 32 server). */
    public static void kickOut(String target, int clientType) {
        if (target == null || !target.equals(getAccount())) {
            return;
        }
        ChatRoomCore.leaveAll();
        synchronized (NimCore.class) {
            kickedClientType = clientType;
            account = null;
        }
        statusObservers.fire(StatusCode.KICKOUT);
    }

    /** The app logs out: it leaves its rooms; no status event (as the real SDK). */
    public static void logout() {
        ChatRoomCore.leaveAll();
        synchronized (NimCore.class) {
            account = null;
        }
    }

    /** Forgets all accounts, messages, rooms and relations (observers stay registered); for tests. */
    public static void reset() {
        ChatRoomCore.reset();
        synchronized (NimCore.class) {
            account = null;
            chatting = null;
            tokens.clear();
            users.clear();
            sessions.clear();
            recents.clear();
            blacklists.clear();
            friendships.clear();
        }
    }

    // ---- user cards ----

    private static final Map<String, NimUserInfo> users = new HashMap<>();

    public static synchronized NimUserInfo userInfo(String account) {
        NimUserInfo info = users.get(account);
        if (info == null) {
            info = new NimUserInfo(account);
            users.put(account, info);
        }
        return info;
    }

    public static synchronized NimUserInfo cachedUserInfo(String account) {
        return users.get(account);
    }

    /** Server side: the name and avatar of an account's IM card. */
    public static void updateUserInfo(String account, String name, String avatar) {
        NimUserInfo info = userInfo(account);
        if (name != null) {
            info.setName(name);
        }
        if (avatar != null) {
            info.setAvatar(avatar);
        }
    }

    // ---- attachments ----

    private static MsgAttachmentParser parser;

    public static synchronized void setParser(MsgAttachmentParser p) {
        parser = p;
    }

    /** The attachment as the receiver sees it: sent as JSON and read back by the app's parser. */
    public static MsgAttachment transfer(MsgAttachment attachment) {
        MsgAttachmentParser p;
        synchronized (NimCore.class) {
            p = parser;
        }
        if (attachment == null || p == null) {
            return attachment;
        }
        try {
            MsgAttachment parsed = p.parse(attachment.toJson(true));
            return parsed != null ? parsed : attachment;
        } catch (RuntimeException e) {
            return attachment;
        }
    }

    public static MsgAttachment parse(String json) {
        MsgAttachmentParser p;
        synchronized (NimCore.class) {
            p = parser;
        }
        return p == null ? null : p.parse(json);
    }

    // ---- P2P / team sessions ----

    public static final Observers<List<IMMessage>> receiveObservers = new Observers<>();
    public static final Observers<List<RecentContact>> recentObservers = new Observers<>();
    public static final Observers<CustomNotification> notificationObservers = new Observers<>();
    public static final Observers<BroadcastMessage> broadcastObservers = new Observers<>();

    /** owner account -> session key -> messages, oldest first. */
    private static final Map<String, Map<String, List<IMMessage>>> sessions = new HashMap<>();
    /** owner account -> session key -> recent contact, latest last. */
    private static final Map<String, LinkedHashMap<String, RecentContact>> recents = new HashMap<>();
    private static final Map<String, Set<String>> blacklists = new HashMap<>();
    private static final AtomicLong broadcastIds = new AtomicLong();
    /** The session open on screen here (its incoming messages arrive read). */
    private static String chatting;

    public static synchronized void setChatting(SessionTypeEnum type, String sessionId) {
        chatting = type == null || sessionId == null || sessionId.isEmpty() ? null : key(type, sessionId);
    }

    private static String key(SessionTypeEnum type, String sessionId) {
        return type + "/" + sessionId;
    }

    public static synchronized List<IMMessage> session(String owner, SessionTypeEnum type, String sessionId) {
        Map<String, List<IMMessage>> map = sessions.get(owner);
        if (map == null) {
            map = new HashMap<>();
            sessions.put(owner, map);
        }
        String k = key(type, sessionId);
        List<IMMessage> list = map.get(k);
        if (list == null) {
            list = new ArrayList<>();
            map.put(k, list);
        }
        return list;
    }

    public static synchronized LinkedHashMap<String, RecentContact> recentMap(String owner) {
        LinkedHashMap<String, RecentContact> map = recents.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            recents.put(owner, map);
        }
        return map;
    }

    public static synchronized void removeRecent(String owner, SessionTypeEnum type, String sessionId) {
        recentMap(owner).remove(key(type, sessionId));
    }

    /** Adds a message to the owner's session and moves the session to the top of the recent list. */
    private static synchronized RecentContact store(String owner, IMMessage message, boolean unread) {
        List<IMMessage> list = session(owner, message.getSessionType(), message.getSessionId());
        list.remove(findByUuid(list, message.getUuid()));
        list.add(message);
        LinkedHashMap<String, RecentContact> map = recentMap(owner);
        String k = key(message.getSessionType(), message.getSessionId());
        RecentContact contact = map.remove(k);
        if (contact == null) {
            contact = new RecentContact(message.getSessionId(), message.getSessionType());
        }
        contact.update(message, contact.getUnreadCount() + (unread ? 1 : 0));
        map.put(k, contact);
        return contact;
    }

    private static IMMessage findByUuid(List<IMMessage> list, String uuid) {
        for (IMMessage m : list) {
            if (m.getUuid().equals(uuid)) {
                return m;
            }
        }
        return null;
    }

    public static synchronized IMMessage findMessage(String owner, String uuid) {
        Map<String, List<IMMessage>> map = sessions.get(owner);
        if (map != null) {
            for (List<IMMessage> list : map.values()) {
                IMMessage m = findByUuid(list, uuid);
                if (m != null) {
                    return m;
                }
            }
        }
        return null;
    }

    /** Saves a message in the current account's history without sending it. */
    public static void saveLocal(IMMessage message, boolean notify) {
        String owner = getAccount();
        if (owner == null) {
            return;
        }
        RecentContact contact = store(owner, message, false);
        if (notify) {
            recentObservers.fire(Collections.singletonList(contact));
        }
    }

    /**
     * Sends a P2P message from one account: it goes into the sender's and the receiver's history,
     * and reaches the receiving account's observers when that account is the one logged in here.
     * Returns the response code (7101 when the receiver has blacklisted the sender).
     */
    public static int deliver(String from, IMMessage message) {
        message.setFromAccount(from);
        if (message.getFromNick() == null) {
            message.setFromNick(userInfo(from).getName());
        }
        message.setDirect(MsgDirectionEnum.Out);
        message.setTime(System.currentTimeMillis());
        String to = message.getSessionId();
        boolean blocked = message.getSessionType() == SessionTypeEnum.P2P && isInBlackList(to, from);
        message.setStatus(blocked ? MsgStatusEnum.fail : MsgStatusEnum.success);
        String current = getAccount();
        RecentContact own = store(from, message, false);
        if (from.equals(current)) {
            recentObservers.fire(Collections.singletonList(own));
        }
        if (blocked) {
            return 7101;
        }
        if (message.getSessionType() != SessionTypeEnum.P2P || to.equals(from)) {
            return ResponseCode.RES_SUCCESS;
        }
        IMMessage copy = new IMMessage(from, SessionTypeEnum.P2P, message.getMsgType());
        copy.setUuid(message.getUuid());
        copy.setContent(message.getContent());
        copy.setAttachment(transfer(message.getAttachment()));
        copy.setRemoteExtension(message.getRemoteExtension());
        copy.setConfig(message.getConfig());
        copy.setFromAccount(from);
        copy.setFromNick(message.getFromNick());
        copy.setTime(message.getTime());
        copy.setDirect(MsgDirectionEnum.In);
        copy.setStatus(MsgStatusEnum.unread);
        boolean countUnread = (message.getConfig() == null || message.getConfig().enableUnreadCount)
                && !(to.equals(current) && key(SessionTypeEnum.P2P, from).equals(chattingKey()));
        RecentContact theirs = store(to, copy, countUnread);
        if (to.equals(current)) {
            receiveObservers.fire(Collections.singletonList(copy));
            recentObservers.fire(Collections.singletonList(theirs));
        }
        return ResponseCode.RES_SUCCESS;
    }

    private static synchronized String chattingKey() {
        return chatting;
    }

    /** Server side: a P2P message (text, or a custom attachment given as the app's attachment JSON). */
    public static IMMessage sendP2P(String from, String to, String text, String attachJson) {
        IMMessage message = new IMMessage(to, SessionTypeEnum.P2P, attachJson == null ? MsgTypeEnum.text : MsgTypeEnum.custom);
        message.setContent(text);
        if (attachJson != null) {
            message.setAttachment(parse(attachJson));
        }
        deliver(from, message);
        return message;
    }

    public static void clearUnread(String owner, SessionTypeEnum type, String sessionId) {
        RecentContact contact;
        synchronized (NimCore.class) {
            contact = recentMap(owner).get(key(type, sessionId));
            if (contact == null || contact.getUnreadCount() == 0) {
                return;
            }
            contact.update(null, 0);
        }
        if (owner.equals(getAccount())) {
            recentObservers.fire(Collections.singletonList(contact));
        }
    }

    public static synchronized int totalUnread(String owner) {
        int total = 0;
        for (RecentContact c : recentMap(owner).values()) {
            total += c.getUnreadCount();
        }
        return total;
    }

    /** Server side: a custom notification to one account (not kept in any session). */
    public static void sendCustomNotification(String from, String to, String content) {
        CustomNotification n = new CustomNotification();
        n.setSessionId(from);
        n.setSessionType(SessionTypeEnum.P2P);
        n.setFromAccount(from);
        n.setContent(content);
        if (to != null && to.equals(getAccount())) {
            notificationObservers.fire(n);
        }
    }

    /** Server side: a broadcast message to every account online. */
    public static void broadcast(String from, String content) {
        if (getAccount() != null) {
            broadcastObservers.fire(new BroadcastMessage(broadcastIds.incrementAndGet(), from, content, System.currentTimeMillis()));
        }
    }

    // ---- friends and blacklist ----

    private static final Map<String, Set<String>> friendships = new HashMap<>();

    public static synchronized Set<String> friends(String owner) {
        Set<String> set = friendships.get(owner);
        if (set == null) {
            set = new LinkedHashSet<>();
            friendships.put(owner, set);
        }
        return set;
    }

    /** Server side: two accounts become IM friends (mutual follow), or stop being friends. */
    public static synchronized void setFriends(String a, String b, boolean friends) {
        if (friends) {
            friends(a).add(b);
            friends(b).add(a);
        } else {
            friends(a).remove(b);
            friends(b).remove(a);
        }
    }

    public static synchronized Set<String> blacklist(String owner) {
        Set<String> set = blacklists.get(owner);
        if (set == null) {
            set = new LinkedHashSet<>();
            blacklists.put(owner, set);
        }
        return set;
    }

    public static synchronized boolean isInBlackList(String owner, String account) {
        return owner != null && blacklist(owner).contains(account);
    }
}
