package com.minevo.xchat_android_core.chat.event;

public class MessageSizeEvent {
    private int size;

    public int getSize() {
        return size;
    }
}
