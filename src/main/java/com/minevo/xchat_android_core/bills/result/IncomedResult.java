package com.minevo.xchat_android_core.bills.result;

public class IncomedResult {
    private boolean success;
    private String data;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public String getError() {
        return error;
    }
}
