package com.minevo.xchat_android_core.decoration.headwear.bean;

import java.util.List;

public class HeadWearInfo {

    private String name;
    private int days;
    private String effect;
    private String pic;
    private String timeInterval;
    private int price;
    private boolean used;
    private long headwearId;
    private int status;
    private List<Object> expireDays;
    private int comeFrom;
    private List<Object> renewDays;
    private String redirectLink;
    private String canSend;
    private int showDays;
    private int showPrice;
    private int buyType;
    private String originalPriceText;
    private String limitDesc;
    private String headwearName;
    private int labelType;

    public String getName() {
        return name;
    }

    public int getDays() {
        return days;
    }

    public String getEffect() {
        return effect;
    }

    public String getPic() {
        return pic;
    }

    public String getTimeInterval() {
        return timeInterval;
    }

    public int getPrice() {
        return price;
    }

    public boolean isUsed() {
        return used;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    public long getHeadwearId() {
        return headwearId;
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

    public List<Object> getRenewDays() {
        return renewDays;
    }

    public String getRedirectLink() {
        return redirectLink;
    }

    public String getCanSend() {
        return canSend;
    }

    public int getShowDays() {
        return showDays;
    }

    public int getShowPrice() {
        return showPrice;
    }

    public int getBuyType() {
        return buyType;
    }

    public String getOriginalPriceText() {
        return originalPriceText;
    }

    public String getLimitDesc() {
        return limitDesc;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public int getLabelType() {
        return labelType;
    }

    public void setExpireDays(List<Object> expireDays) {
        this.expireDays = expireDays;
    }
}
