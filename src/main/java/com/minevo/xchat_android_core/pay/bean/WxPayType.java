/*
 * Serializable, read-only holder of four WeChat payment strings: the pay type, plus the channel
 * type and two identifiers used for mini-program payment.
 */
package com.minevo.xchat_android_core.pay.bean;

/**
 * 微信支付方式: wxPayType APP/MINI_APP, 小程序支付的渠道和小程序id
 */
public class WxPayType implements java.io.Serializable {

    private String wxPayType;
    private String wxMiniAppType;
    private String wxminiAppid;
    private String wxminiId;

    public String getWxPayType() {
        return wxPayType;
    }

    public String getWxMiniAppType() {
        return wxMiniAppType;
    }

    public String getWxminiAppid() {
        return wxminiAppid;
    }

    public String getWxminiId() {
        return wxminiId;
    }
}
