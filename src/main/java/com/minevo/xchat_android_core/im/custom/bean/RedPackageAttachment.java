package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.redpackage.RedPackageNotifyInfo;

public class RedPackageAttachment extends CustomAttachment {

    public RedPackageAttachment() {
    }

    public RedPackageAttachment(int first, int second) {
        super(first, second);
    }
    private RedPackageNotifyInfo redPackageNotifyInfo;

    public RedPackageNotifyInfo getRedPackageNotifyInfo() {
        return redPackageNotifyInfo;
    }
}
