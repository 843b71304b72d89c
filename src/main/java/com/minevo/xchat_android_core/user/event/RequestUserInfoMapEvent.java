/*
 * Event carrying a LinkedHashMap from uid to UserInfo, which keeps the insertion order of its
 * entries; the no-arg constructor leaves the map null.
 */
package com.minevo.xchat_android_core.user.event;

import com.minevo.xchat_android_core.user.bean.UserInfo;
import java.util.LinkedHashMap;

/**
 * 批量查询的用户资料已返回: uid -> 资料
 */
public class RequestUserInfoMapEvent {
    private java.util.LinkedHashMap<Long, UserInfo> userInfoMap;

    public RequestUserInfoMapEvent() {
    }

    /**
     * Stores the given map by reference, so later changes to it show through getUserInfoMap.
     */
    public RequestUserInfoMapEvent(java.util.LinkedHashMap<Long, UserInfo> userInfoMap) {
        this.userInfoMap = userInfoMap;
    }

    public java.util.LinkedHashMap<Long, UserInfo> getUserInfoMap() {
        return userInfoMap;
    }
}
