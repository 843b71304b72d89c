/*
 * Data holder for one member on a mic position: uid, mic index, profile fields, owner and
 * selection flags, and an extension map. The matchmaking fields hasSelectUser, selectMicPosition
 * and capUrl have getters but no setters. Other code reads the extension as a map of per-user
 * maps.
 */
package com.minevo.xchat_android_core.room.queue.bean;

import java.util.Map;

public class MicMemberInfo {

    private long uid;
    private boolean select;
    private boolean roomOwnner;
    private int micPosition;
    private String nick;
    private String avatar;
    private int gender;
    private String headWearUrl;
    /**
     * HeadWearUtil.getHeadResource looks up the entry stored under this object's uid as a string,
     * and falls back to the first map-valued entry when that key is absent.
     */
    private Map<String, Object> extension;
    /** 相亲模式: 是否已选择、选的麦位、头顶的帽子 */
    private boolean hasSelectUser;
    private int selectMicPosition;
    private String capUrl;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isRoomOwnner() {
        return roomOwnner;
    }

    public void setRoomOwnner(boolean roomOwnner) {
        this.roomOwnner = roomOwnner;
    }

    public int getMicPosition() {
        return micPosition;
    }

    public void setMicPosition(int micPosition) {
        this.micPosition = micPosition;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getGender() {
        return gender;
    }

    public String getHeadWearUrl() {
        return headWearUrl;
    }

    public Map<String, Object> getExtension() {
        return extension;
    }

    public void setExtension(Map<String, Object> extension) {
        this.extension = extension;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isHasSelectUser() {
        return hasSelectUser;
    }

    public int getSelectMicPosition() {
        return selectMicPosition;
    }

    public String getCapUrl() {
        return capUrl;
    }
}
