package com.minevo.xchat_android_core.im.custom.bean;

public class NoticeAttachment extends CustomAttachment {

    public NoticeAttachment() {
    }

    public NoticeAttachment(int first, int second) {
        super(first, second);
    }
    private String title;

    public String getTitle() {
        return title;
    }
}
