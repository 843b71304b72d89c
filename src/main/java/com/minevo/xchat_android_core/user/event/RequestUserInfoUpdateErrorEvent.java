/*
 * Error event whose constructor stores an optional error string.
 */
package com.minevo.xchat_android_core.user.event;

public class RequestUserInfoUpdateErrorEvent {
    private String error;

    public RequestUserInfoUpdateErrorEvent() {
    }

    public RequestUserInfoUpdateErrorEvent(String error) {
        this.error = error;
    }

}
