/*
 * Holds two level icon URLs and a level sequence, and copies all three into a map.
 */
package com.minevo.xchat_android_core.level;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户的财富/魅力等级
 */
public class UserLevelVo implements java.io.Serializable {

    private String experUrl;
    private String charmUrl;
    public int experLevelSeq;

    public String getExperUrl() {
        return experUrl;
    }

    public String getCharmUrl() {
        return charmUrl;
    }

    /**
     * 把等级图标放进消息扩展map
     */
    public Map<String, Object> toMapForPublicChatHall(Map<String, Object> map) {
        // A null map is replaced with a new HashMap; otherwise the caller's map is changed in
        // place.
        if (map == null) {
            map = new HashMap<>();
        }
        map.put("experUrl", experUrl);
        map.put("charmUrl", charmUrl);
        // Any existing values under these three keys are overwritten.
        map.put("experLevelSeq", experLevelSeq);
        return map;
    }
}
