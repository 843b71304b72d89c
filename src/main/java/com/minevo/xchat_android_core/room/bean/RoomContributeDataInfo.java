package com.minevo.xchat_android_core.room.bean;

import java.util.List;

public class RoomContributeDataInfo {
    private List<RoomRankItem> rankings;

    public List<RoomRankItem> getRankings() {
        return rankings;
    }
}
