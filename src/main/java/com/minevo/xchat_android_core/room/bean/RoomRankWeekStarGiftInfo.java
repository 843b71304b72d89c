/*
 * Featured week-star gift for the ranking: picture URL and name, read-only.
 */
package com.minevo.xchat_android_core.room.bean;

public class RoomRankWeekStarGiftInfo {
    private String picUrl;
    private String giftName;

    public String getPicUrl() {
        return picUrl;
    }

    public String getGiftName() {
        return giftName;
    }
}
