package com.minevo.xchat_android_core.room.bean;

public class RoomResult {
    private boolean success;
    private String data;
    private int code;
    private String error;

    public boolean isSuccess() {
        return success;
    }

    public String getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getError() {
        return error;
    }
}
