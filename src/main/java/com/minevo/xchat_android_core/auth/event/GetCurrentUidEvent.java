/*
 * An event that records whether getting the current uid succeeded; success is false when the event
 * is built with no arguments.
 */
package com.minevo.xchat_android_core.auth.event;

public class GetCurrentUidEvent {
    private boolean success;

    public GetCurrentUidEvent() {
    }

    public GetCurrentUidEvent(boolean success) {
        this.success = success;
    }

}
