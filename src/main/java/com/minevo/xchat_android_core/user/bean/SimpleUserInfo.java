/*
 * Minimal serializable user summary of uid, nick, gender and level, with Lombok @Data generating
 * accessors, equals, hashCode and toString.
 */
package com.minevo.xchat_android_core.user.bean;

import com.minevo.xchat_android_core.level.UserLevelVo;

import java.io.Serializable;

import lombok.Data;

@Data
public class SimpleUserInfo implements Serializable {
    private long uid;
    private String nick;
    private int gender;
    private UserLevelVo userLevelVo;
}
