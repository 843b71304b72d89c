package com.minevo.xchat_android_core.pay.model.alipay;

import java.util.Map;

public class AliPayResult {
    private java.util.Map<String, String> rawResult;

    public AliPayResult() {
    }

    public AliPayResult(java.util.Map<String, String> rawResult) {
        this.rawResult = rawResult;
    }

    public String resultStatusMap;
    private String resultStatus;
    private String result;

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
