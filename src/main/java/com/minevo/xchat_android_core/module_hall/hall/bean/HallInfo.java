/*
 * Describes one hall: its id, owner uid and avatar, member count, an int roleType and the hall
 * name. Only hallName has a setter, so it is the one field a caller can change after the object is
 * built.
 */
package com.minevo.xchat_android_core.module_hall.hall.bean;

public class HallInfo {
    private long hallId;
    private long ownerUid;
    private String hallName;
    private int roleType;
    private String ownerAvatar;
    private int memberCount;

    public long getHallId() {
        return hallId;
    }

    public long getOwnerUid() {
        return ownerUid;
    }

    public String getHallName() {
        return hallName;
    }

    public void setHallName(String hallName) {
        this.hallName = hallName;
    }

    public int getRoleType() {
        return roleType;
    }

    public String getOwnerAvatar() {
        return ownerAvatar;
    }

    public int getMemberCount() {
        return memberCount;
    }
}
