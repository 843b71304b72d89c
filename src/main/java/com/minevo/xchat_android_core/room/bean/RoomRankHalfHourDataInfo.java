/*
 * Plain holder for a ranking payload: one RoomRankItem in me plus two RoomRankItem lists,
 * rankVoList and monthRankings. Setters store the given references unchanged and getters return
 * them, so unset fields read as null.
 */
package com.minevo.xchat_android_core.room.bean;

import java.util.List;

public class RoomRankHalfHourDataInfo {
    private RoomRankItem me;
    private List<RoomRankItem> rankVoList;
    private List<RoomRankItem> monthRankings;

    public RoomRankItem getMe() {
        return me;
    }

    public List<RoomRankItem> getMonthRankings() {
        return monthRankings;
    }

    public List<RoomRankItem> getRankVoList() {
        return rankVoList;
    }

    public void setMe(RoomRankItem me) {
        this.me = me;
    }

    public void setMonthRankings(List<RoomRankItem> monthRankings) {
        this.monthRankings = monthRankings;
    }

    public void setRankVoList(List<RoomRankItem> rankVoList) {
        this.rankVoList = rankVoList;
    }
}
