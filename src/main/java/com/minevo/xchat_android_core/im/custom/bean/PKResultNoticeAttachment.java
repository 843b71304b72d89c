package com.minevo.xchat_android_core.im.custom.bean;

public class PKResultNoticeAttachment extends CustomAttachment {

    public PKResultNoticeAttachment() {
    }

    public PKResultNoticeAttachment(int first, int second) {
        super(first, second);
    }
}
