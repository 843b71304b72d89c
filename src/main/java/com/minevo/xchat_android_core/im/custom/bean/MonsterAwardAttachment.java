/*
 * Inherits title, msg, routerType, routerValue and their parsing from RouterNoticeAttachment.
 */
package com.minevo.xchat_android_core.im.custom.bean;

public class MonsterAwardAttachment extends RouterNoticeAttachment {

    public MonsterAwardAttachment() {
    }

    public MonsterAwardAttachment(int first, int second) {
        super(first, second);
    }
}
