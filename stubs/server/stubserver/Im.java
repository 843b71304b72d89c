// Stand-in for the app's backend: its calls to the IM service, made on the in-process NetEase stand-in when that is on the class path (not served).
package stubserver;

import java.lang.reflect.Method;

/** Registers accounts' IM tokens and IM cards with the NetEase stand-in's core, found by name so the server builds alone. */
final class Im {
    private static final String CORE = "com.netease.nimlib.impl.NimCore";

    private Im() {
    }

    static void register(Store.User u) {
        call("registerAccount", new Class<?>[]{String.class, String.class}, String.valueOf(u.uid), u.netEaseToken);
    }

    static void card(Store.User u) {
        call("updateUserInfo", new Class<?>[]{String.class, String.class, String.class}, String.valueOf(u.uid), u.nick, u.avatar);
    }

    /** Mutual follows are IM friends. */
    static void friends(long a, long b, boolean friends) {
        call("setFriends", new Class<?>[]{String.class, String.class, boolean.class}, String.valueOf(a), String.valueOf(b), friends);
    }

    /** A P2P custom message whose attachment is the app's JSON {"first", "second", "data"}. */
    static void send(String from, long to, String attachJson) {
        call("sendP2P", new Class<?>[]{String.class, String.class, String.class, String.class}, from, String.valueOf(to), null, attachJson);
    }

    /** A broadcast to everyone online, carrying the app's protocol JSON under "body". */
    static void broadcast(String from, String protocolJson) {
        call("broadcast", new Class<?>[]{String.class, String.class}, from, Json.write(Store.obj("body", protocolJson)));
    }

    private static void call(String name, Class<?>[] types, Object... args) {
        try {
            Method m = Class.forName(CORE).getMethod(name, types);
            m.invoke(null, args);
        } catch (ClassNotFoundException | LinkageError e) {
            // no usable IM stand-in in this JVM (e.g. the server run alone): nothing to tell
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("IM stand-in call " + name + " failed", e);
        }
    }
}
