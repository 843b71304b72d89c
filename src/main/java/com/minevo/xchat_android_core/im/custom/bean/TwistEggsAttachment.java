/*
 * Declares only pass-through constructors and adds nothing to BoxPrizeAttachment.
 */
package com.minevo.xchat_android_core.im.custom.bean;

public class TwistEggsAttachment extends BoxPrizeAttachment {

    public TwistEggsAttachment() {
    }

    public TwistEggsAttachment(int first, int second) {
        super(first, second);
    }
}
