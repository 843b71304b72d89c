package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.gift.bean.GiftReceiveInfo;

import java.util.List;

public class LuckyGiftAttachment extends CustomAttachment {

    public LuckyGiftAttachment() {
    }

    public LuckyGiftAttachment(int first, int second) {
        super(first, second);
    }

    public LuckyGiftAttachment(int second) {
        super(53, second);
    }
    private List<GiftReceiveInfo> giftReceiveInfoList;
    private int second;

    public List<GiftReceiveInfo> getGiftReceiveInfoList() {
        return giftReceiveInfoList;
    }

    public void setGiftReceiveInfoList(List<GiftReceiveInfo> giftReceiveInfoList) {
        this.giftReceiveInfoList = giftReceiveInfoList;
    }

    public int getSecond() {
        return second;
    }
}
