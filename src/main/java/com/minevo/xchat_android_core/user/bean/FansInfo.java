/*
 * Serializable record for one fan entry, with Lombok @Data generating getters, setters, equals,
 * hashCode and toString.
 */
package com.minevo.xchat_android_core.user.bean;

import com.minevo.xchat_android_core.level.UserLevelVo;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class FansInfo implements Serializable {
    private long uid;
    private boolean valid;
    private String avatar;
    private String nick;
    /**
     * userLevelVo and newUser are public, so callers can also read and write them directly as
     * fields.
     */
    public UserLevelVo userLevelVo;

    public boolean newUser;
    private int gender;
    private String userDesc;
    private List<String> userTagList;
    private long birth;
    private int defUser;
}
