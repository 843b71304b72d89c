// Stand-in for the NetEase IM SDK's MemberQueryType (not served; in-process).
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    /** Fixed members (creator, admins, normal, limited), online or not. */
    NORMAL,
    /** Guests online now, newest first. */
    GUEST,
    /** Fixed members online now. */
    ONLINE_NORMAL
}
