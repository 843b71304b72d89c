package com.minevo.xchat_android_core.im.custom.bean;

import java.util.List;

public class DatingPublishAttachment extends CustomAttachment {

    public DatingPublishAttachment() {
    }

    public DatingPublishAttachment(int first, int second) {
        super(first, second);
    }
    private List<Object> datingNotifyInfos;

    public List<Object> getDatingNotifyInfos() {
        return datingNotifyInfos;
    }
}
