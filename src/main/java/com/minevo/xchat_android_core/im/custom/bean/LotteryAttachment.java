package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.activity.bean.LotteryInfo;

public class LotteryAttachment extends CustomAttachment {

    public LotteryAttachment() {
    }

    public LotteryAttachment(int first, int second) {
        super(first, second);
    }
    private LotteryInfo lotteryInfo;

    public LotteryInfo getLotteryInfo() {
        return lotteryInfo;
    }
}
