package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.bean.RoomInfo;

public class RoomInfoAttachment extends CustomAttachment {

    public RoomInfoAttachment() {
    }

    public RoomInfoAttachment(int first, int second) {
        super(first, second);
    }
    public RoomInfo roomInfo;
}
