package com.minevo.xchat_android_core.pay.model.wechatpay;

public class WeChatAppParam {
    private long appId;
    private long partnerId;
    private long prepayId;
    private String packageValue;
    private String nonceStr;
    private long timestamp;
    private String sign;

    public long getAppId() {
        return appId;
    }

    public long getPartnerId() {
        return partnerId;
    }

    public long getPrepayId() {
        return prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
