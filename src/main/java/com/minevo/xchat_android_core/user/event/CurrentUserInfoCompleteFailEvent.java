/*
 * Failure event with an optional errorMsg; the no-arg constructor leaves it null.
 */
package com.minevo.xchat_android_core.user.event;

public class CurrentUserInfoCompleteFailEvent {

    public CurrentUserInfoCompleteFailEvent() {
    }

    public CurrentUserInfoCompleteFailEvent(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String errorMsg;
}
