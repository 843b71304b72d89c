/*
 * Serializable car record parsed from the server, plus a helper that copies an in-use car's name
 * and effect into a message extension map. The int field using is exposed as a boolean through
 * isUsing, which is true only when it equals 1, and setUsing changes it. remainingDay and status
 * also have setters, and the two-argument constructor fills only the effect fields.
 */
package com.minevo.xchat_android_core.decoration.car.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * 座驾
 */
public class CarInfo implements java.io.Serializable {

    private long carId;
    private String name;
    private String pic;
    private String effect;
    private int carEffectType;
    private String carEffectUrl;
    private int price;
    private int days;
    private int renewDays;
    private int remainingDay;
    private int status;
    /**
     * isUsing treats 1 as in use, so any other value, including the default 0, reads as not in
     * use.
     */
    private int using;
    private boolean give;
    private boolean canSend;
    private int buyType;
    private int showDays;
    private int showPrice;
    private String originalPriceText;
    private String limitDesc;
    private int labelType;
    private String redirectLink;

    public long getCarId() {
        return carId;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getEffect() {
        return effect;
    }

    public int getCarEffectType() {
        return carEffectType;
    }

    public String getCarEffectUrl() {
        return carEffectUrl;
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

    public int getRemainingDay() {
        return remainingDay;
    }

    public void setRemainingDay(int remainingDay) {
        this.remainingDay = remainingDay;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsing(int using) {
        this.using = using;
    }

    public boolean isGive() {
        return give;
    }

    public boolean isCanSend() {
        return canSend;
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

    public CarInfo() {
    }

    /**
     * Builds a minimal object with only the effect fields set. Its name stays null, and isUsing
     * returns false because using is 0.
     */
    public CarInfo(int carEffectType, String carEffectUrl) {
        this.carEffectType = carEffectType;
        this.carEffectUrl = carEffectUrl;
    }

    /** 是否正在驾驶(using == 1) */
    public boolean isUsing() {
        return using == 1;
    }

    /**
     * Returns the same field as isCanSend, so the two accessors always agree.
     */
    public boolean getCanSend() {
        return canSend;
    }

    /**
     * 把座驾信息放进消息扩展map, 进房时用来播放座驾特效
     */
    public Map<String, Object> toMap(Map<String, Object> map, CarInfo carInfo) {
        // A null map is replaced by a new HashMap, so the result is never null.
        if (map == null) {
            map = new HashMap<>();
        }
        // Reads the carInfo argument, not this object. Nothing is added when that argument is null
        // or not in use, so a car with using equal to 0 leaves the map exactly as passed in.
        if (carInfo != null && carInfo.isUsing()) {
            map.put("carName", carInfo.getName());
            // The effect type goes in as a boxed Integer, while the name and URL may be null.
            map.put("carEffectType", carInfo.getCarEffectType());
            map.put("carEffectUrl", carInfo.getCarEffectUrl());
        }
        // Returns the same map instance it was given or created, whether or not it was filled.
        return map;
    }
}
