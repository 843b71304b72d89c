/*
 * Realm-stored, serializable entry in a ranking list, exposed through plain getters and setters.
 * It holds uid, nick, avatar, charmSeq and experSeq, erbanNo, a ranking position, goldAmount,
 * rankingType, gender and experUrl.
 */
package com.minevo.xchat_android_core.user.bean;

import io.realm.RealmObject;

import java.io.Serializable;

public class UserRankInfo extends RealmObject implements Serializable {

    /**
     * uid is an int here, so it must fit in 32 bits.
     */
    private int uid;
    private String nick;
    private String avatar;
    private int charmSeq;
    private int experSeq;
    private int erbanNo;
    private int ranking;// 排名
    /**
     * goldAmount is a long, so it keeps totals beyond the int range.
     */
    private long goldAmount;
    /**
     * rankingType is a free string, and nothing here checks its value.
     */
    private String rankingType;
    private int gender;
    private String experUrl;

    /**
     * Declared explicitly so the no-arg constructor that Realm uses to create objects stays even
     * if other constructors are added.
     */
    public UserRankInfo() {
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCharmSeq() {
        return charmSeq;
    }

    public void setCharmSeq(int charmSeq) {
        this.charmSeq = charmSeq;
    }

    public int getErbanNo() {
        return erbanNo;
    }

    public void setErbanNo(int erbanNo) {
        this.erbanNo = erbanNo;
    }

    public int getExperSeq() {
        return experSeq;
    }

    public void setExperSeq(int experSeq) {
        this.experSeq = experSeq;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public long getGoldAmount() {
        return goldAmount;
    }

    public void setGoldAmount(long goldAmount) {
        this.goldAmount = goldAmount;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public String getRankingType() {
        return rankingType;
    }

    public void setRankingType(String rankingType) {
        this.rankingType = rankingType;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getExperUrl() {
        return experUrl;
    }

    public void setExperUrl(String experUrl) {
        this.experUrl = experUrl;
    }
}
