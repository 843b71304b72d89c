/*
 * Declares only constructors; its router fields and their parsing come from
 * RouterNoticeAttachment.
 */
package com.minevo.xchat_android_core.im.custom.bean;

public class SysMsgMengShengTopicAttachment extends RouterNoticeAttachment {

    public SysMsgMengShengTopicAttachment() {
    }

    public SysMsgMengShengTopicAttachment(int first, int second) {
        super(first, second);
    }
}
