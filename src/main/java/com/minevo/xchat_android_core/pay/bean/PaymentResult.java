package com.minevo.xchat_android_core.pay.bean;

public class PaymentResult {

    public PaymentResult() {
    }

    public PaymentResult(String code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
