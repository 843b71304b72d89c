/*
 * Adds no fields. Its parsing and packing come entirely from BoxPrizeAttachment and its parent.
 */
package com.minevo.xchat_android_core.im.custom.bean;

public class BallBoxAttachment extends BoxPrizeAttachment {

    public BallBoxAttachment() {
    }

    public BallBoxAttachment(int first, int second) {
        super(first, second);
    }
}
