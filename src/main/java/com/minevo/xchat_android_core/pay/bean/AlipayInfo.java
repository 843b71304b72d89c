package com.minevo.xchat_android_core.pay.bean;

public class AlipayInfo {
    private int payType;
    private String orderData;

    public int getPayType() {
        return payType;
    }

    public String getOrderData() {
        return orderData;
    }
}
