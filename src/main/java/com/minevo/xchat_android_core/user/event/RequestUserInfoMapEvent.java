package com.minevo.xchat_android_core.user.event;

import com.minevo.xchat_android_core.user.bean.UserInfo;
import java.util.LinkedHashMap;

public class RequestUserInfoMapEvent {
    private java.util.LinkedHashMap<Long, UserInfo> userInfoMap;

    public RequestUserInfoMapEvent() {
    }

    public RequestUserInfoMapEvent(java.util.LinkedHashMap<Long, UserInfo> userInfoMap) {
        this.userInfoMap = userInfoMap;
    }

}
