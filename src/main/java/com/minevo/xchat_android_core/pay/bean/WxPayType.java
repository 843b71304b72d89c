package com.minevo.xchat_android_core.pay.bean;

public class WxPayType {
    private WxPayType wxPayType;
    private int wxMiniAppType;
    private long wxminiAppid;
    private long wxminiId;

    public long getWxminiAppid() {
        return wxminiAppid;
    }

    public long getWxminiId() {
        return wxminiId;
    }

    public WxPayType getWxPayType() {
        return wxPayType;
    }

    public int getWxMiniAppType() {
        return wxMiniAppType;
    }
}
