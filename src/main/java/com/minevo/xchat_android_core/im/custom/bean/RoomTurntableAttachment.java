/*
 * Inherits every prize field and both JSON methods from PrizeAttachment and declares only
 * constructors.
 */
package com.minevo.xchat_android_core.im.custom.bean;

public class RoomTurntableAttachment extends PrizeAttachment {

    public RoomTurntableAttachment() {
    }

    public RoomTurntableAttachment(int first, int second) {
        super(first, second);
    }
}
