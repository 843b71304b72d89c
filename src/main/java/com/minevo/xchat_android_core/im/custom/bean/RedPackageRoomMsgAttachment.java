package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.redpackage.RedEnvelopeRoomMsg;

public class RedPackageRoomMsgAttachment extends CustomAttachment {

    public RedPackageRoomMsgAttachment() {
    }

    public RedPackageRoomMsgAttachment(int first, int second) {
        super(first, second);
    }
    private RedEnvelopeRoomMsg redEnvelopeRoomMsg;

    public RedEnvelopeRoomMsg getRedEnvelopeRoomMsg() {
        return redEnvelopeRoomMsg;
    }
}
