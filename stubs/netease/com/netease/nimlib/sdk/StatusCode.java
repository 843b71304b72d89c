// Stand-in for the NetEase IM SDK's StatusCode (not served; in-process).
package com.netease.nimlib.sdk;

public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, SYNCING, LOGINED,
    KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, VER_ERROR, PWD_ERROR;

    /** Kicked, banned or rejected: the SDK won't log in again by itself. */
    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN
                || this == VER_ERROR || this == PWD_ERROR;
    }

    /** Logged out without a reason that forbids it: the app should log in again. */
    public boolean shouldReLogin() {
        return this == UNLOGIN;
    }
}
