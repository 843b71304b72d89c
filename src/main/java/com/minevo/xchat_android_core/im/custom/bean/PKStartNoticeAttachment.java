package com.minevo.xchat_android_core.im.custom.bean;

public class PKStartNoticeAttachment extends CustomAttachment {

    public PKStartNoticeAttachment() {
    }

    public PKStartNoticeAttachment(int first, int second) {
        super(first, second);
    }
}
