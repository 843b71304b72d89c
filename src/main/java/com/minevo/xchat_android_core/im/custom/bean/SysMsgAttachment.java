package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.msg.sys.ErbanSysMsgInfo;

public class SysMsgAttachment extends CustomAttachment {

    public SysMsgAttachment() {
    }

    public SysMsgAttachment(int first, int second) {
        super(first, second);
    }
    private ErbanSysMsgInfo erbanSysMsgInfo;
    private int second;

    public ErbanSysMsgInfo getErbanSysMsgInfo() {
        return erbanSysMsgInfo;
    }

    public int getSecond() {
        return second;
    }
}
