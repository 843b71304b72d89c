/*
 * Two strings from the order call, payType and orderData, behind getters only; how orderData is
 * read depends on payType.
 */
package com.minevo.xchat_android_core.pay.bean;

/**
 * 支付宝下单返回: payType native/h5, orderData 订单串或h5地址
 */
public class AlipayInfo implements java.io.Serializable {

    private String payType;
    private String orderData;

    public String getPayType() {
        return payType;
    }

    public String getOrderData() {
        return orderData;
    }
}
