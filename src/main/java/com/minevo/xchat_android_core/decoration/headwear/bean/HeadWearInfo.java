/*
 * Serializable headwear record parsed from the server, plus toMap, which writes this item's id,
 * images and animation interval into a message extension map. Every field has a getter, and
 * expireDays, status, used and comeFrom also have setters. name and headwearName are kept as
 * separate fields.
 */
package com.minevo.xchat_android_core.decoration.headwear.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 头饰
 */
public class HeadWearInfo implements java.io.Serializable {

    private long headwearId;
    private String name;
    private String headwearName;
    private String pic;
    private String effect;
    /**
     * Stored as an int, but toMap writes it into the map as a String.
     */
    private int timeInterval;
    private int price;
    private int days;
    private int renewDays;
    private int expireDays;
    private int status;
    private boolean used;
    private int comeFrom;
    private boolean canSend;
    private int buyType;
    private int showDays;
    private int showPrice;
    private String originalPriceText;
    private String limitDesc;
    private int labelType;
    private String redirectLink;

    public long getHeadwearId() {
        return headwearId;
    }

    public String getName() {
        return name;
    }

    public String getHeadwearName() {
        return headwearName;
    }

    public String getPic() {
        return pic;
    }

    public String getEffect() {
        return effect;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public int getPrice() {
        return price;
    }

    public int getDays() {
        return days;
    }

    public int getRenewDays() {
        return renewDays;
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

    public void setUsed(boolean used) {
        this.used = used;
    }

    public int getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(int comeFrom) {
        this.comeFrom = comeFrom;
    }

    public int getBuyType() {
        return buyType;
    }

    public int getShowDays() {
        return showDays;
    }

    public int getShowPrice() {
        return showPrice;
    }

    public String getOriginalPriceText() {
        return originalPriceText;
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

    /**
     * This is the only accessor for canSend, and there is no isCanSend here, unlike CarInfo.
     */
    public boolean getCanSend() {
        return canSend;
    }

    /**
     * 把头饰放进消息扩展map, 麦上显示头饰时读取
     */
    public Map<String, Object> toMap(Map<String, Object> map) {
        // A null map is replaced with a new HashMap, so the returned map is never null.
        if (map == null) {
            map = new HashMap<>();
        }
        // Unlike CarInfo.toMap, this writes this object's own fields with no in-use check. The id
        // goes in as a boxed Long.
        map.put("headwearId", headwearId);
        map.put("pic", pic);
        map.put("effect", effect);
        // The interval is turned into a string, so 300 becomes "300", while headwearId stays a
        // Long. Readers of the map must expect these differing types.
        map.put("timeInterval", String.valueOf(timeInterval));
        // Returns the map it filled, which is the caller's own map when one was passed in.
        return map;
    }
}
