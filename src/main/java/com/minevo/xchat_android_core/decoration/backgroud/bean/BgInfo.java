package com.minevo.xchat_android_core.decoration.backgroud.bean;

import java.util.List;

public class BgInfo {

    public List<Object> renewDays;
    private String name;
    private List<Object> days;
    private boolean used;
    private long id;
    private String effect;
    private int status;
    private List<Object> expireDays;
    private int comeFrom;
    private int renewPrice;
    private String redirectLink;
    private int labelType;
    private int price;
    private int originalPrice;
    private String limitDesc;
    private String pic;
    private boolean enable;
    private String icon;

    public String getName() {
        return name;
    }

    public List<Object> getDays() {
        return days;
    }

    public boolean isUsed() {
        return used;
    }

    public long getId() {
        return id;
    }

    public String getEffect() {
        return effect;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<Object> getExpireDays() {
        return expireDays;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public int getRenewPrice() {
        return renewPrice;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public int getLabelType() {
        return labelType;
    }

    public int getPrice() {
        return price;
    }

    public int getOriginalPrice() {
        return originalPrice;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public String getPic() {
        return pic;
    }

    public boolean isEnable() {
        return enable;
    }

    public String getIcon() {
        return icon;
    }

    public void setExpireDays(List<Object> expireDays) {
        this.expireDays = expireDays;
    }
}
