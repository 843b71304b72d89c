/*
 * Inherits title, msg, routerType and routerValue from RouterNoticeAttachment and adds nothing.
 */
package com.minevo.xchat_android_core.im.custom.bean;

public class SysMsgMengShengH5Attachment extends RouterNoticeAttachment {

    public SysMsgMengShengH5Attachment() {
    }

    public SysMsgMengShengH5Attachment(int first, int second) {
        super(first, second);
    }
}
