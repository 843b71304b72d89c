package com.minevo.xchat_android_core.gift.bean;

public class GiftListInfo {
    private GiftInfo gift;

    public GiftInfo getGift() {
        return gift;
    }
}
