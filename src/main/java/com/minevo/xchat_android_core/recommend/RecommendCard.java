package com.minevo.xchat_android_core.recommend;

import java.util.List;

public class RecommendCard {
    private long validStartTime;
    private long validEndTime;
    private List<Object> days;
    private int count;
    private String cardName;
    private long useStartTime;
    private long useEndTime;
    private int status;

    public long getValidStartTime() {
        return validStartTime;
    }

    public long getValidEndTime() {
        return validEndTime;
    }

    public List<Object> getDays() {
        return days;
    }

    public int getCount() {
        return count;
    }

    public String getCardName() {
        return cardName;
    }

    public long getUseStartTime() {
        return useStartTime;
    }

    public long getUseEndTime() {
        return useEndTime;
    }

    public int getStatus() {
        return status;
    }
}
