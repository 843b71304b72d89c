/*
 * Week-star ranking data: the featured gift, the ranked weekStarRankList, and a separate me row
 * held outside that list, all read-only.
 */
package com.minevo.xchat_android_core.room.bean;

import com.minevo.xchat_android_core.gift.bean.GiftInfo;

import java.util.List;

public class RoomRankWeekStarDataInfo {
    private RoomRankWeekStarGiftInfo gift;
    private List<RoomRankItem> weekStarRankList;
    private RoomRankItem me;

    public RoomRankWeekStarGiftInfo getGift() {
        return gift;
    }

    public List<RoomRankItem> getWeekStarRankList() {
        return weekStarRankList;
    }

    public RoomRankItem getMe() {
        return me;
    }
}
