package com.minevo.xchat_android_core.im.custom.bean;

public class LuckyGiftNotifyAttachment extends CustomAttachment {

    public LuckyGiftNotifyAttachment() {
    }

    public LuckyGiftNotifyAttachment(int first, int second) {
        super(first, second);
    }
    private String luckyName;
    private String nick;
    private String giftName;

    public String getLuckyName() {
        return luckyName;
    }

    public String getNick() {
        return nick;
    }

    public String getGiftName() {
        return giftName;
    }
}
