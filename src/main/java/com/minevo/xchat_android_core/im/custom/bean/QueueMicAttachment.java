package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.community.UserVo;

public class QueueMicAttachment extends CustomAttachment {

    public QueueMicAttachment() {
    }

    public QueueMicAttachment(int first, int second) {
        super(first, second);
    }
    private UserVo userVo;

    public UserVo getUserVo() {
        return userVo;
    }
}
