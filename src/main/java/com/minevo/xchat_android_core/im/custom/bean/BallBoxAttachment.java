package com.minevo.xchat_android_core.im.custom.bean;

public class BallBoxAttachment extends CustomAttachment {

    public BallBoxAttachment() {
    }

    public BallBoxAttachment(int first, int second) {
        super(first, second);
    }
    private String nick;
    private int boxType;
    private String prizeName;
    private int prizeNum;
    private long uid;

    public String getNick() {
        return nick;
    }

    public int getBoxType() {
        return boxType;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public long getUid() {
        return uid;
    }
}
