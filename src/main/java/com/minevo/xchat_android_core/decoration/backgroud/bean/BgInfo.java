/*
 * Serializable record of a room background as parsed from the server: its identity, images,
 * prices, durations and ownership state. Most fields are read only through getters. expireDays,
 * status and comeFrom also have setters and can be changed after parsing, while renewDays is
 * public and has no accessor.
 */
package com.minevo.xchat_android_core.decoration.backgroud.bean;

/**
 * 房间背景
 */
public class BgInfo implements java.io.Serializable {

    private long id;
    private String name;
    private String pic;
    private String icon;
    private String effect;
    private int price;
    private int renewPrice;
    private int originalPrice;
    private int days;
    /**
     * Public and without a getter, unlike its neighbours, so code reads and writes it directly.
     */
    public int renewDays;
    private int expireDays;
    private int status;
    private boolean used;
    private int enable;
    private int comeFrom;
    private String limitDesc;
    private int labelType;
    private String redirectLink;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getIcon() {
        return icon;
    }

    public String getEffect() {
        return effect;
    }

    public int getPrice() {
        return price;
    }

    public int getRenewPrice() {
        return renewPrice;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public int getDays() {
        return days;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isUsed() {
        return used;
    }

    /**
     * Despite the is-prefix, this returns the stored int rather than a boolean, so any value, not
     * only 0 or 1, passes through.
     */
    public int isEnable() {
        return enable;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public int getLabelType() {
        return labelType;
    }

    public String getRedirectLink() {
        return redirectLink;
    }
}
