package com.minevo.xchat_android_core.decoration.car.bean;

import java.util.List;

public class CarInfo {

    public CarInfo() {
    }

    public CarInfo(int carId, String name) {
        this.carId = carId;
        this.name = name;
    }


    private String name;
    private int days;
    private long carId;
    private String pic;
    private int status;
    private int carEffectType;
    private String carEffectUrl;
    private int price;
    private int using;
    private int remainingDay;
    private boolean give;
    private List<Object> renewDays;
    private String redirectLink;
    private String canSend;
    private int showDays;
    private int showPrice;
    private int buyType;
    private String originalPriceText;
    private String limitDesc;
    private int labelType;
    private String effect;

    public String getName() {
        return name;
    }

    public int getDays() {
        return days;
    }

    public long getCarId() {
        return carId;
    }

    public String getPic() {
        return pic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public int isUsing() {
        return using;
    }

    public void setUsing(int using) {
        this.using = using;
    }

    public int getRemainingDay() {
        return remainingDay;
    }

    public boolean isGive() {
        return give;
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

    public int getLabelType() {
        return labelType;
    }

    public String getEffect() {
        return effect;
    }

    public void setRemainingDay(int remainingDay) {
        this.remainingDay = remainingDay;
    }
}
