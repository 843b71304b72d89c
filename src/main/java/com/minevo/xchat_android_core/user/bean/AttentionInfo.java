package com.minevo.xchat_android_core.user.bean;

import java.util.List;

public class AttentionInfo {
    private long uid;
    private String userInRoom;
    private String nick;
    private String avatar;
    private String userDesc;
    private int defUser;
    private int gender;
    private String birth;
    private boolean newUser;
    private List<Object> userTagList;

    public long getUid() {
        return uid;
    }

    public String getUserInRoom() {
        return userInRoom;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getUserDesc() {
        return userDesc;
    }

    public int getDefUser() {
        return defUser;
    }

    public int getGender() {
        return gender;
    }

    public String getBirth() {
        return birth;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public List<Object> getUserTagList() {
        return userTagList;
    }
}
