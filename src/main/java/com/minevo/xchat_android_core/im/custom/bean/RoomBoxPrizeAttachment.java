/*
 * Adds nothing to BoxPrizeAttachment; both constructors only pass through to it.
 */
package com.minevo.xchat_android_core.im.custom.bean;

public class RoomBoxPrizeAttachment extends BoxPrizeAttachment {

    public RoomBoxPrizeAttachment() {
    }

    public RoomBoxPrizeAttachment(int first, int second) {
        super(first, second);
    }
}
