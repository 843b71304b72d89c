package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.box.bean.BoxCritInfo;

public class BoxCritAttachment extends CustomAttachment {

    public BoxCritAttachment() {
    }

    public BoxCritAttachment(int first, int second) {
        super(first, second);
    }
    private BoxCritInfo boxCritInfo;

    public BoxCritInfo getBoxCritInfo() {
        return boxCritInfo;
    }
}
