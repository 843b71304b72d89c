/*
 * Declares no fields or overrides, so it holds only what CustomAttachment stores.
 */
package com.minevo.xchat_android_core.im.custom.bean;

public class OpenRoomNotiAttachment extends CustomAttachment {

    public OpenRoomNotiAttachment() {
    }

    public OpenRoomNotiAttachment(int first, int second) {
        super(first, second);
    }
}
