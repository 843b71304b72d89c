package com.minevo.xchat_android_core.pay.bean;

public class ChargeBean {
    public boolean isSelected;
    public long chargeProdId;
    public String prodDesc;
    public double money;
    public int chargeGoldNum;

    public double getMoney() {
        return money;
    }
}
