package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.magic.bean.MagicReceivedInfo;

public class MagicAttachment extends CustomAttachment {

    public MagicAttachment() {
    }

    public MagicAttachment(int first, int second) {
        super(first, second);
    }
    private MagicReceivedInfo magicReceivedInfo;

    public MagicReceivedInfo getMagicReceivedInfo() {
        return magicReceivedInfo;
    }
}
