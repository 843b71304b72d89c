/*
 * Event holding a liked flag and a liked uid; passing a null Boolean to the constructor throws
 * when it is unboxed.
 */
package com.minevo.xchat_android_core.praise.event;

public class IsLikedEvent {
    private long likedUid;

    public IsLikedEvent() {
    }

    public IsLikedEvent(Boolean isLiked, long likedUid) {
        this.isLiked = isLiked;
        this.likedUid = likedUid;
    }

    public boolean isLiked;
}
