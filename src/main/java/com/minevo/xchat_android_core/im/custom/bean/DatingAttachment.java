package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.dating.DatingNotifyInfo;

public class DatingAttachment extends CustomAttachment {

    public DatingAttachment() {
    }

    public DatingAttachment(int first, int second) {
        super(first, second);
    }

    public DatingAttachment(int second) {
        super(50, second);
    }
    private DatingNotifyInfo datingNotifyInfo;

    public DatingNotifyInfo getDatingNotifyInfo() {
        return datingNotifyInfo;
    }
}
