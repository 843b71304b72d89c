package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.giftvalue.bean.RoomGiftValue;

public class RoomGiftValueAttachment extends CustomAttachment {

    public RoomGiftValueAttachment() {
    }

    public RoomGiftValueAttachment(int first, int second) {
        super(first, second);
    }
    private RoomGiftValue roomGiftValue;

    public RoomGiftValue getRoomGiftValue() {
        return roomGiftValue;
    }

    public void setRoomGiftValue(RoomGiftValue roomGiftValue) {
        this.roomGiftValue = roomGiftValue;
    }
}
