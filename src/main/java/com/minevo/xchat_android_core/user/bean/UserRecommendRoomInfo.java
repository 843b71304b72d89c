/*
 * Holds the uid of a recommended room, read-only.
 */
package com.minevo.xchat_android_core.user.bean;

public class UserRecommendRoomInfo {
    private long recommendRoomUid;

    public long getRecommendRoomUid() {
        return recommendRoomUid;
    }
}
