/*
 * Event wrapping one UserInfo, read through getData; the no-arg constructor leaves it null.
 */
package com.minevo.xchat_android_core.user.event;

import com.minevo.xchat_android_core.user.bean.UserInfo;

public class OtherUserInfoEvent {

    public OtherUserInfoEvent() {
    }

    public OtherUserInfoEvent(UserInfo data) {
        this.data = data;
    }

    private UserInfo data;

    public UserInfo getData() {
        return data;
    }
}
