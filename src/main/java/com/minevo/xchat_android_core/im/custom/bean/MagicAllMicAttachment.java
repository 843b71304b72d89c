package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.magic.bean.MultiMagicReceivedInfo;

public class MagicAllMicAttachment extends CustomAttachment {

    public MagicAllMicAttachment() {
    }

    public MagicAllMicAttachment(int first, int second) {
        super(first, second);
    }
    private MultiMagicReceivedInfo multiMagicReceivedInfo;

    public MultiMagicReceivedInfo getMultiMagicReceivedInfo() {
        return multiMagicReceivedInfo;
    }
}
