/*
 * Serializable, read-only record of one recommendation card from the backpack list, with name,
 * count, days, status, and two time windows held as longs: one for validity and one for use.
 * Nothing is checked or derived here, and with no setters the values come from deserialization.
 */
package com.minevo.xchat_android_core.recommend;

import java.util.List;

public class RecommendCard implements java.io.Serializable {
    private long validStartTime;
    private long validEndTime;
    private int days;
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

    public int getDays() {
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
