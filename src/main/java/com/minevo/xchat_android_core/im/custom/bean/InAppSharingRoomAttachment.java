package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.share.bean.InAppSharingRoomInfo;

public class InAppSharingRoomAttachment extends CustomAttachment {

    public InAppSharingRoomAttachment() {
    }

    public InAppSharingRoomAttachment(int first, int second) {
        super(first, second);
    }
    private String uid;
    private InAppSharingRoomInfo info;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setInfo(InAppSharingRoomInfo info) {
        this.info = info;
    }
}
