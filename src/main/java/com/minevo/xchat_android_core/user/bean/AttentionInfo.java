/*
 * Read-only holder for one followed user's entry: profile fields, a tag list, and the RoomInfo in
 * userInRoom. It has only getters, and nothing here initializes the object fields, so userInRoom
 * and userTagList can be null.
 */
package com.minevo.xchat_android_core.user.bean;

import com.minevo.xchat_android_core.room.bean.RoomInfo;

import java.util.List;

public class AttentionInfo {
    private long uid;
    private RoomInfo userInRoom;
    private String nick;
    private String avatar;
    private String userDesc;
    private int defUser;
    private int gender;
    private long birth;
    private boolean newUser;
    private List<String> userTagList;

    public long getUid() {
        return uid;
    }

    public RoomInfo getUserInRoom() {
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

    public long getBirth() {
        return birth;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public List<String> getUserTagList() {
        return userTagList;
    }
}
