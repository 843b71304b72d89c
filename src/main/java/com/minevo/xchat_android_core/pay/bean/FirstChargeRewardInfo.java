/*
 * Serializable first-charge tier with its id, title, description and money all held as Strings,
 * plus a list of FirstChargeReward items. Each nested reward keeps display text, a picture string
 * and a time string, and like the outer fields these have getters only.
 */
package com.minevo.xchat_android_core.pay.bean;

import java.util.List;

/**
 * 首充档位及其奖励
 */
public class FirstChargeRewardInfo implements java.io.Serializable {

    private String chargeProdId;
    private String chargeProdTitle;
    private String chargeProdDesc;
    /**
     * chargeMoney is a String, unlike ChargeBean's double money, so arithmetic needs a parse:
     * Double.parseDouble("6") gives 6.0.
     */
    private String chargeMoney;
    private List<FirstChargeReward> firstChargeRewardList;

    public String getChargeProdId() {
        return chargeProdId;
    }

    public String getChargeProdTitle() {
        return chargeProdTitle;
    }

    public String getChargeProdDesc() {
        return chargeProdDesc;
    }

    public String getChargeMoney() {
        return chargeMoney;
    }

    public List<FirstChargeReward> getFirstChargeRewardList() {
        return firstChargeRewardList;
    }

    /** 一项首充奖励: 文案、图标、时长/数量 */
    public static class FirstChargeReward implements java.io.Serializable {
        private String showText;
        private String showPir;
        /**
         * showTime is a String, shown as received with no parsing here.
         */
        private String showTime;

        public String getShowText() {
            return showText;
        }

        public String getShowPir() {
            return showPir;
        }

        public String getShowTime() {
            return showTime;
        }
    }
}
