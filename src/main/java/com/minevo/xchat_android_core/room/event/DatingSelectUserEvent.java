/*
 * Event holding a chosen user id, a uid and a room uid. Only chosenUserId has a getter, and the
 * no-arg constructor leaves all three at 0.
 */
package com.minevo.xchat_android_core.room.event;

public class DatingSelectUserEvent {
    private long uid;
    private long roomUid;

    public DatingSelectUserEvent() {
    }

    public DatingSelectUserEvent(long chosenUserId, long uid, long roomUid) {
        this.chosenUserId = chosenUserId;
        this.uid = uid;
        this.roomUid = roomUid;
    }

    private long chosenUserId;

    public long getChosenUserId() {
        return chosenUserId;
    }
}
