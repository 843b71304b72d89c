/*
 * One prize row, used both for the prize pool and for draw history in EggsModel. Values are
 * read-only. createTime and showRate are kept as received strings, and prizeNum and platformValue
 * are ints, so no date or rate parsing happens here.
 */
package com.minevo.xchat_android_core.room.box.bean;

public class PrizeInfo {
    private String prizeImgUrl;
    private String prizeTypeDesc;
    private String prizeName;
    private int prizeNum;
    private int platformValue;
    private String createTime;
    private String showRate;

    public String getPrizeImgUrl() {
        return prizeImgUrl;
    }

    public String getPrizeTypeDesc() {
        return prizeTypeDesc;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public int getPlatformValue() {
        return platformValue;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getShowRate() {
        return showRate;
    }
}
