package com.minevo.xchat_android_core.pay.bean;

import java.util.List;

public class FirstChargeRewardInfo {
    private String chargeProdTitle;
    private List<Object> firstChargeRewardList;
    private String chargeMoney;
    private long chargeProdId;
    private String chargeProdDesc;

    public String getChargeProdTitle() {
        return chargeProdTitle;
    }

    public List<Object> getFirstChargeRewardList() {
        return firstChargeRewardList;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public long getChargeProdId() {
        return chargeProdId;
    }

    public String getChargeProdDesc() {
        return chargeProdDesc;
    }

    public static class FirstChargeReward {
    }
}
