package com.minevo.xchat_android_core.im.custom.bean;

public class RoomBoxGiftAttachment extends CustomAttachment {

    public RoomBoxGiftAttachment() {
    }

    public RoomBoxGiftAttachment(int first, int second) {
        super(first, second);
    }
    private long uid;

    public long getUid() {
        return uid;
    }
}
