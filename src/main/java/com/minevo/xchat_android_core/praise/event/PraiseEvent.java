/*
 * Lombok data event reporting a like or unlike outcome, built either as a success with the flag
 * and uid or as a failure with an error message.
 */
package com.minevo.xchat_android_core.praise.event;

import lombok.Data;

@Data
public class PraiseEvent {
    private boolean praise;
    private boolean failed;
    private String error;
    private long likedUid;

    public PraiseEvent(boolean praise, long likedUid) {
        this.praise = praise;
        failed = false;
        this.likedUid = likedUid;
    }

    public PraiseEvent(String error) {
        failed = true;
        this.error = error;
    }
}
