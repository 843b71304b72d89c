package com.minevo.xchat_android_core.activity.event;

import com.minevo.xchat_android_core.activity.bean.LotteryInfo;

public class ActivityEvent {
    private LotteryInfo lotteryInfo;

    public void setLotteryInfo(LotteryInfo lotteryInfo) {
        this.lotteryInfo = lotteryInfo;
    }
}
