package com.minevo.xchat_android_core.gift.bean;

import java.util.List;

public class GiftReceiveInfo {

    private GiftInfo gift;
    private long giftId;
    private String nick;
    private String targetNick;
    private int giftNum;
    private long uid;
    private long targetUid;
    private int luckGiftId;
    private List<Long> targetUids;
    private int totalCoin;
    private String avatar;
    private String targetAvatar;

    public GiftInfo getGift() {
        return gift;
    }

    public void setGift(GiftInfo gift) {
        this.gift = gift;
    }

    public long getGiftId() {
        return giftId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getTargetNick() {
        return targetNick;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public long getUid() {
        return uid;
    }

    public long getTargetUid() {
        return targetUid;
    }

    public int getLuckGiftId() {
        return luckGiftId;
    }

    public List<Long> getTargetUids() {
        return targetUids;
    }

    public int getTotalCoin() {
        return totalCoin;
    }

    public void setTotalCoin(int totalCoin) {
        this.totalCoin = totalCoin;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    public void setTargetNick(String targetNick) {
        this.targetNick = targetNick;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }

    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }
}
