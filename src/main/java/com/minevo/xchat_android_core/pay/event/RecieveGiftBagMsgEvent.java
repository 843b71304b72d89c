package com.minevo.xchat_android_core.pay.event;

public class RecieveGiftBagMsgEvent {

    public RecieveGiftBagMsgEvent() {
    }

    public RecieveGiftBagMsgEvent(int giftId, int count) {
        this.giftId = giftId;
        this.count = count;
    }

    private long giftId;
    private int count;

    public long getGiftId() {
        return giftId;
    }

    public int getCount() {
        return count;
    }
}
