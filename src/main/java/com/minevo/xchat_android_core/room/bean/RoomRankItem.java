package com.minevo.xchat_android_core.room.bean;

public class RoomRankItem {
    private long uid;
    private String nick;
    private int gender;
    private int goldAmount;
    private String avatar;
    private int seqNo;
    private int totalNum;
    private String roomTitle;

    public long getUid() {
        return uid;
    }

    public String getNick() {
        return nick;
    }

    public int getGender() {
        return gender;
    }

    public int getGoldAmount() {
        return goldAmount;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getSeqNo() {
        return seqNo;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public String getRoomTitle() {
        return roomTitle;
    }
}
