/*
 * Carries one user's gift value by uid; giftValue is a boxed Long, so it can be null.
 */
package com.minevo.xchat_android_core.room.giftvalue.bean;

public class IndexGiftValue {
    private long uid;
    private Long giftValue;

    public long getUid() {
        return uid;
    }

    public Long getGiftValue() {
        return giftValue;
    }
}
