/*
 * A read-only bean for one mic slot: lock and mute flags, position, occupant uid and expiry time.
 * With no setters, its fields are filled by deserialization.
 */
package com.minevo.xchat_android_core.bean;

public class RoomMicInfo {
    private boolean micLock;
    private boolean micMute;
    private int position;
    private long uid;
    private long expiredTime;

    public boolean isMicLock() {
        return micLock;
    }

    public boolean isMicMute() {
        return micMute;
    }

    public int getPosition() {
        return position;
    }

    public long getUid() {
        return uid;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
