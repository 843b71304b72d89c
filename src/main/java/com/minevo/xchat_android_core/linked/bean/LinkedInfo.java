/*
 * Serializable holder of five String values brought in by a deep link; it exposes getters only and
 * no code shown here assigns the fields.
 */
package com.minevo.xchat_android_core.linked.bean;

import java.io.Serializable;

/**
 * 深度链接(LinkedMe)带进来的参数: 渠道、邀请人、邀请码、要进入的房间
 */
public class LinkedInfo implements Serializable {

    private String channel;
    private String uid;
    private String inviteCode;
    private String roomUid;
    /** "2": 打开房间 */
    private String type;

    public String getChannel() {
        return channel;
    }

    public String getUid() {
        return uid;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getRoomUid() {
        return roomUid;
    }

    public String getType() {
        return type;
    }
}
