package com.minevo.xchat_android_core.room.box;

public class ShowGiftDialogEvent {
    private int type;

    public int getType() {
        return type;
    }
}
