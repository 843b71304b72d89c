package com.minevo.xchat_android_core.room.giftvalue.bean;

public class IndexGiftValue {
    private long uid;
    private String giftValue;

    public long getUid() {
        return uid;
    }

    public String getGiftValue() {
        return giftValue;
    }
}
