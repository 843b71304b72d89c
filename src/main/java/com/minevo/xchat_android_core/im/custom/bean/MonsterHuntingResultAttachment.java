/*
 * Overrides nothing, so it holds only what CustomAttachment stores; both constructors simply pass
 * through.
 */
package com.minevo.xchat_android_core.im.custom.bean;

public class MonsterHuntingResultAttachment extends CustomAttachment {

    public MonsterHuntingResultAttachment() {
    }

    public MonsterHuntingResultAttachment(int first, int second) {
        super(first, second);
    }
}
