package com.minevo.xchat_android_core.im.custom.bean;

public class RankChangeAttachment extends CustomAttachment {

    public RankChangeAttachment() {
    }

    public RankChangeAttachment(int first, int second) {
        super(first, second);
    }
    private int message;
    private int second;

    public int getMessage() {
        return message;
    }

    public int getSecond() {
        return second;
    }
}
