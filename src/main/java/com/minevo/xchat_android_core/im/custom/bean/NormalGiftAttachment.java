package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;

public class NormalGiftAttachment extends CustomAttachment {

    public NormalGiftAttachment() {
    }

    public NormalGiftAttachment(int first, int second) {
        super(first, second);
    }

    public NormalGiftAttachment(int second) {
        super(3, second);
    }
    private GiftReceiveInfo giftReceiveInfo;
    private int second;

    public GiftReceiveInfo getGiftReceiveInfo() {
        return giftReceiveInfo;
    }

    public void setGiftReceiveInfo(GiftReceiveInfo giftReceiveInfo) {
        this.giftReceiveInfo = giftReceiveInfo;
    }

    public int getSecond() {
        return second;
    }
}
