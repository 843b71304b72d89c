package com.minevo.xchat_android_core.im.custom.bean;

public class RoomTurntableAttachment extends CustomAttachment {

    public RoomTurntableAttachment() {
    }

    public RoomTurntableAttachment(int first, int second) {
        super(first, second);
    }
    private String nick;
    private String prizeName;
    private int prizeNum;
    private long uid;

    public String getNick() {
        return nick;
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
