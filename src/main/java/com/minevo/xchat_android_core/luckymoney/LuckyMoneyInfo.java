package com.minevo.xchat_android_core.luckymoney;

public class LuckyMoneyInfo {
    private long senderUid;
    private String receiveUid;
    private String receiveNick;
    private String nick;
    private int claimStatus;

    public long getSenderUid() {
        return senderUid;
    }

    public String getReceiveUid() {
        return receiveUid;
    }

    public String getReceiveNick() {
        return receiveNick;
    }

    public String getNick() {
        return nick;
    }

    public void setClaimStatus(int claimStatus) {
        this.claimStatus = claimStatus;
    }
}
