/*
 * An event object carrying one LotteryInfo. Its setter returns the event itself, so creating the
 * event and setting its value can chain in one expression.
 */
package com.minevo.xchat_android_core.activity.event;

import com.minevo.xchat_android_core.activity.bean.LotteryInfo;

/**
 * 活动通知(抽奖)
 */
public class ActivityEvent {

    private LotteryInfo lotteryInfo;

    public LotteryInfo getLotteryInfo() {
        return lotteryInfo;
    }

    public ActivityEvent setLotteryInfo(LotteryInfo lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
        return this;
    }
}
