// Stand-in for the app's backend: its calls to the IM service, made on the in-process NetEase stand-in when that is on the class path (not served).
package stubserver;

import java.lang.reflect.Method;

/** Registers accounts' IM tokens and IM cards with the NetEase stand-in's core, found by name so the server builds alone. */
final class Im {
    private static final String CORE = "com.netease.nimlib.impl.NimCore";
    private static final String ROOM = "com.netease.nimlib.impl.ChatRoomCore";

    private Im() {
    }

    static void register(Store.User u) {
        call("registerAccount", new Class<?>[]{String.class, String.class}, String.valueOf(u.uid), u.netEaseToken);
    }

    static void card(Store.User u) {
        call("updateUserInfo", new Class<?>[]{String.class, String.class, String.class}, String.valueOf(u.uid), u.nick, u.avatar);
    }

    /** The IM card of an account the backend itself runs (its official notice accounts). */
    static void card(String account, String name, String avatar) {
        call("updateUserInfo", new Class<?>[]{String.class, String.class, String.class}, account, name, avatar);
    }

    /** Mutual follows are IM friends. */
    static void friends(long a, long b, boolean friends) {
        call("setFriends", new Class<?>[]{String.class, String.class, boolean.class}, String.valueOf(a), String.valueOf(b), friends);
    }

    /** A P2P custom message whose attachment is the app's JSON {"first", "second", "data"}. */
    static void send(String from, long to, String attachJson) {
        call("sendP2P", new Class<?>[]{String.class, String.class, String.class, String.class}, from, String.valueOf(to), null, attachJson);
    }

    /** A P2P text message (as from the backend's notice accounts). */
    static void text(String from, long to, String text) {
        call("sendP2P", new Class<?>[]{String.class, String.class, String.class, String.class}, from, String.valueOf(to), text, null);
    }

    /** A broadcast to everyone online, carrying the app's protocol JSON under "body". */
    static void broadcast(String from, String protocolJson) {
        call("broadcast", new Class<?>[]{String.class, String.class}, from, Json.write(Store.obj("body", protocolJson)));
    }

    /** A room opened by the backend: its chat room is there from then on, keeping seats, notices and info until devices enter. */
    static void chatRoom(long roomId, String name) {
        callOn(ROOM, "createRoom", new Class<?>[]{String.class, String.class, String.class}, String.valueOf(roomId), null, name);
    }

    /** A mic seat taken (the member's JSON) or freed (null): the chat-room queue entry under the seat's position. */
    static void seat(long roomId, int pos, String member) {
        if (member == null) callOn(ROOM, "queuePoll", new Class<?>[]{String.class, String.class, String.class}, null, String.valueOf(roomId), String.valueOf(pos));
        else callOn(ROOM, "queueOffer", new Class<?>[]{String.class, String.class, String.class, String.class}, null, String.valueOf(roomId), String.valueOf(pos), member);
    }

    /** The chat room's info extension changed (as the app reads it: type, micInfo, roomInfo, micQueue). */
    static void roomInfo(long roomId, java.util.Map<String, Object> extension) {
        callOn(ROOM, "updateRoomInfo", new Class<?>[]{String.class, java.util.Map.class}, String.valueOf(roomId), extension);
    }

    /** A chat-room message from the backend carrying the app's attachment JSON {"first", "second", "data"}. */
    static void roomMessage(long roomId, String attachJson) {
        callOn(ROOM, "sendAs", new Class<?>[]{String.class, String.class, String.class, String.class}, null, String.valueOf(roomId), null, attachJson);
    }

    /** A custom notification to one account (the app's JSON with "first"), kept in no session. */
    static void notice(long to, String json) {
        call("sendCustomNotification", new Class<?>[]{String.class, String.class, String.class}, null, String.valueOf(to), json);
    }

    /** The public hall's chat room, made by the backend with its owner account. */
    static void hall(long roomId, String owner) {
        callOn(ROOM, "createRoom", new Class<?>[]{String.class, String.class, String.class}, String.valueOf(roomId), owner, "公聊大厅");
    }

    /** A member muted in a chat room for some seconds (0 lifts it). */
    static void mute(long roomId, long uid, long seconds) {
        callOn(ROOM, "tempMute", new Class<?>[]{String.class, String.class, long.class}, String.valueOf(roomId), String.valueOf(uid), seconds);
    }

    /** A member made a room admin or no longer one: the chat-room role the backend sets. */
    static void admin(long roomId, long uid, boolean add) {
        try {
            Class<?> type = Class.forName("com.netease.nimlib.sdk.msg.constant.NotificationType");
            callOn(ROOM, "mark", new Class<?>[]{String.class, String.class, String.class, type, boolean.class, java.util.Map.class},
                    null, String.valueOf(roomId), String.valueOf(uid), type.getField("ChatRoomManagerAdd").get(null), add, null);
        } catch (ClassNotFoundException | LinkageError e) {
            // no IM stand-in in this JVM
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("IM stand-in call mark failed", e);
        }
    }

    private static void call(String name, Class<?>[] types, Object... args) {
        callOn(CORE, name, types, args);
    }

    private static void callOn(String core, String name, Class<?>[] types, Object... args) {
        try {
            Method m = Class.forName(core).getMethod(name, types);
            m.invoke(null, args);
        } catch (ClassNotFoundException | LinkageError e) {
            // no usable IM stand-in in this JVM (e.g. the server run alone): nothing to tell
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("IM stand-in call " + name + " failed", e);
        }
    }
}
