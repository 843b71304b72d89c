package com.minevo.xchat_android_core.room.box.bean;

public class PrizeInfo {
    private String prizeImgUrl;
    private String prizeTypeDesc;
    private String prizeName;
    private int prizeNum;
    private String platformValue;
    private long createTime;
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

    public String getPlatformValue() {
        return platformValue;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getShowRate() {
        return showRate;
    }
}
