package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.luckymoney.LuckyMoneyInfo;

public class LuckyMoneyTipsAttachment extends CustomAttachment {

    public LuckyMoneyTipsAttachment() {
    }

    public LuckyMoneyTipsAttachment(int first, int second) {
        super(first, second);
    }
    private LuckyMoneyInfo luckyMoneyInfo;
    private String uid;

    public LuckyMoneyInfo getLuckyMoneyInfo() {
        return luckyMoneyInfo;
    }

    public void setLuckyMoneyInfo(LuckyMoneyInfo luckyMoneyInfo) {
        this.luckyMoneyInfo = luckyMoneyInfo;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
