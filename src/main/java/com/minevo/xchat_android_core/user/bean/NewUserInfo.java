/*
 * Plain bean for one entry of the list that IUserModel.getNerUserList returns, holding identity,
 * profile fields and follow and fan counts. Unlike the other beans in this package it does not
 * implement Serializable, so it cannot be put into an Intent or Bundle as a Serializable.
 */
package com.minevo.xchat_android_core.user.bean;

public class NewUserInfo {

    /**
     * uid is an int here, while the other beans use long, so it holds only values up to
     * 2147483647.
     */
    private int uid;
    private String nick;
    private String avatar;
    private int gender;
    /**
     * erbanNo is also an int, with the same 32-bit range.
     */
    private int erbanNo;
    private long createTime;
    /**
     * followNum and fansNum are 0 until set, as with any unset int field.
     */
    private int followNum;
    private int fansNum;
    private long birth;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getFollowNum() {
        return followNum;
    }

    public void setFollowNum(int followNum) {
        this.followNum = followNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }
}
