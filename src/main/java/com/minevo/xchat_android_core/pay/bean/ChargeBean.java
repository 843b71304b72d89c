/*
 * Public fields describe a charge tier, with money as a double and chargeGoldNum as a String. Only
 * money also has a getter.
 */
package com.minevo.xchat_android_core.pay.bean;

/**
 * 充值档位
 */
public class ChargeBean implements java.io.Serializable {

    public long chargeProdId;
    public String prodDesc;
    public double money;
    public String chargeGoldNum;
    public boolean isSelected;

    public double getMoney() {
        return money;
    }
}
