/*
 * Immutable event holding a gift id and a count, both fixed when it is built.
 */
package com.minevo.xchat_android_core.pay.event;

/**
 * 背包礼物数量变化: giftId 的礼物用掉了 count 个
 */
public class RecieveGiftBagMsgEvent {

    private final int giftId;
    private final int count;

    public RecieveGiftBagMsgEvent(int giftId, int count) {
        this.giftId = giftId;
        this.count = count;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getCount() {
        return count;
    }
}
