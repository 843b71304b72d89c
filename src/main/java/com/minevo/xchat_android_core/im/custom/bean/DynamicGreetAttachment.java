package com.minevo.xchat_android_core.im.custom.bean;

public class DynamicGreetAttachment extends CustomAttachment {

    public DynamicGreetAttachment() {
    }

    public DynamicGreetAttachment(int first, int second) {
        super(first, second);
    }
}
