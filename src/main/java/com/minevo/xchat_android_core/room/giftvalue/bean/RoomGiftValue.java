/*
 * Read-only holder that pairs a list of per-user IndexGiftValue entries with a currentTime value.
 */
package com.minevo.xchat_android_core.room.giftvalue.bean;

import java.util.List;

public class RoomGiftValue {
    private List<IndexGiftValue> giftValueVos;
    private long currentTime;

    public List<IndexGiftValue> getGiftValueVos() {
        return giftValueVos;
    }

    public long getCurrentTime() {
        return currentTime;
    }
}
