package com.minevo.xchat_android_core.im.custom.bean;

public class TarotAttachment extends CustomAttachment {

    public TarotAttachment() {
    }

    public TarotAttachment(int first, int second) {
        super(first, second);
    }
    private int second;
    private TarotMsgBean tarotMsgBean;

    public int getSecond() {
        return second;
    }

    public TarotMsgBean getTarotMsgBean() {
        return tarotMsgBean;
    }
}
