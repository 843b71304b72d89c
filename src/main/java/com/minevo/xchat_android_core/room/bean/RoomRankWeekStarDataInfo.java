package com.minevo.xchat_android_core.room.bean;

import com.minevo.xchat_android_core.gift.bean.GiftInfo;

import java.util.List;

public class RoomRankWeekStarDataInfo {
    private GiftInfo gift;
    private List<Object> weekStarRankList;
    private String me;

    public GiftInfo getGift() {
        return gift;
    }

    public List<Object> getWeekStarRankList() {
        return weekStarRankList;
    }

    public String getMe() {
        return me;
    }
}
