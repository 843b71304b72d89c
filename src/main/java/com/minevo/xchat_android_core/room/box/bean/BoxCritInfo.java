/*
 * Serializable critical-mode state for one box. isGlobalEnable and isEnabled are public fields
 * with no getters. The rest are private and read-only: round id, stat window start and end, server
 * time, gift name, image, ratio, drawn gift name and winner. Nothing here derives one value from
 * another.
 */
package com.minevo.xchat_android_core.room.box.bean;

/**
 * 宝箱暴击模式: 是否开启、本轮时间段、暴击礼物和爆率、中奖人
 */
public class BoxCritInfo implements java.io.Serializable {

    /**
     * Two separate public flags read directly; no method combines them.
     */
    public boolean isGlobalEnable;
    public boolean isEnabled;
    private long critRoundId;
    private long critStatStartTime;
    private long critStatEndTime;
    private long serverTime;
    private String critGiftName;
    private String critGiftImg;
    /**
     * Plain int as received; any scaling for display is left to callers.
     */
    private int critGiftRatio;
    private String drawCritGiftName;
    private String critGiftWinner;

    public long getCritRoundId() {
        return critRoundId;
    }

    public long getCritStatStartTime() {
        return critStatStartTime;
    }

    public long getCritStatEndTime() {
        return critStatEndTime;
    }

    public long getServerTime() {
        return serverTime;
    }

    public String getCritGiftName() {
        return critGiftName;
    }

    public String getCritGiftImg() {
        return critGiftImg;
    }

    public int getCritGiftRatio() {
        return critGiftRatio;
    }

    public String getDrawCritGiftName() {
        return drawCritGiftName;
    }

    public String getCritGiftWinner() {
        return critGiftWinner;
    }
}
