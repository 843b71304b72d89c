package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.luckymoney.LuckyMoneyInfo;

public class LuckyMoneyAttachment extends CustomAttachment {

    public LuckyMoneyAttachment() {
    }

    public LuckyMoneyAttachment(int first, int second) {
        super(first, second);
    }
    private String uid;
    private LuckyMoneyInfo luckyMoneyInfo;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLuckyMoneyInfo(LuckyMoneyInfo luckyMoneyInfo) {
        this.luckyMoneyInfo = luckyMoneyInfo;
    }
}
