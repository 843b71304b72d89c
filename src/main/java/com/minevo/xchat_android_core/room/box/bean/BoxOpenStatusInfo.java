/*
 * Serializable open-state result from EggsModel.getEggsOpenStatusInfo. startTime and endTime stay
 * strings as received, so callers do any parsing or time comparison.
 */
package com.minevo.xchat_android_core.room.box.bean;

/**
 * 限时开放的玩法(钻石箱等)是否开放, 以及开放时段
 */
public class BoxOpenStatusInfo implements java.io.Serializable {

    private boolean opening;
    private String startTime;
    private String endTime;

    public boolean isOpening() {
        return opening;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
