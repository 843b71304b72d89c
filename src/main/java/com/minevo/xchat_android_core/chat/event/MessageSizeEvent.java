/*
 * Carries one integer size that is set only in the constructor and read through getSize.
 */
package com.minevo.xchat_android_core.chat.event;

public class MessageSizeEvent {
    private int size;

    public MessageSizeEvent(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
