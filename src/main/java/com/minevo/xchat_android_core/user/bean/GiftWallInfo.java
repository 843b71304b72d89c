/*
 * Serializable gift-wall entry that holds the owner uid, gift id, picture URL, gift name and
 * received count, with plain getters and setters. IUserModel.requestUserGiftWall emits a list of
 * these.
 */
package com.minevo.xchat_android_core.user.bean;

import java.io.Serializable;

public class GiftWallInfo implements Serializable {

    private long uid;
    private int giftId;
    private String picUrl;
    private String giftName;
    /**
     * The accessors use the same reciveCount spelling, so renaming the field means renaming
     * getReciveCount and setReciveCount too.
     */
    private int reciveCount;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public int getReciveCount() {
        return reciveCount;
    }

    public void setReciveCount(int reciveCount) {
        this.reciveCount = reciveCount;
    }
}
