/*
 * Fills a message extension map with one entry per sender. The key is the user's uid as a string,
 * and the value is a nested map built by UserInfo.toMap, plus level, car and headwear entries when
 * present. An existing nested map is updated in place, so keys not rewritten this time remain.
 */
package com.minevo.xchat_android_core.utils;

import com.minevo.xchat_android_core.user.bean.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息/进房扩展字段: extension 里以发送人uid为key放一个map, 里面是基本资料、等级、座驾、头饰
 */
public class ExtensionUtils {

    /**
     * 在extension里放入(或补全)该用户的那一份扩展信息
     *
     * @return 该用户的那一份map
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> setupExtension(Map<String, Object> extension, UserInfo userInfo) {
        // With a null extension or user, returns a new empty map that is not attached to any
        // extension.
        if (extension == null || userInfo == null) {
            return new HashMap<>();
        }
        String key = String.valueOf(userInfo.getUid());
        Object old = extension.get(key);
        // Reuses an existing nested map so its other keys survive; a non-map value under the key
        // is replaced.
        Map<String, Object> userExtension = old instanceof Map ? (Map<String, Object>) old : new HashMap<>();
        userInfo.toMap(userExtension, userInfo);
        if (userInfo.getUserLevelVo() != null) {
            userInfo.getUserLevelVo().toMapForPublicChatHall(userExtension);
        }
        if (userInfo.getCarInfo() != null) {
            userInfo.getCarInfo().toMap(userExtension, userInfo.getCarInfo());
        }
        // Headwear entries are written only when the headwear status is 1.
        if (userInfo.getUserHeadwear() != null && userInfo.getUserHeadwear().getStatus() == 1) {
            userInfo.getUserHeadwear().toMap(userExtension);
        }
        // The put stores a newly created nested map; for a reused map it puts back the same
        // object.
        extension.put(key, userExtension);
        return userExtension;
    }
}
