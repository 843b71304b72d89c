/*
 * Holds a recommended-room response with its match flag, ids, jump type, text, nick and avatar.
 */
package com.minevo.xchat_android_core.home.bean;

import lombok.Data;

@Data
public class RecommendRoom {

    private boolean hasMatch;
    private long roomUid;
    private long userId;
    private int jumpType;
    private String text;
    private String nick;
    private String avatar;

}
