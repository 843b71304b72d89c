package com.minevo.xchat_android_core.im.custom.bean;

import com.minevo.xchat_android_core.room.face.FaceReceiveInfo;

import java.util.List;

public class FaceAttachment extends CustomAttachment {

    public FaceAttachment() {
    }

    public FaceAttachment(int first, int second) {
        super(first, second);
    }
    private long uid;
    private List<FaceReceiveInfo> faceReceiveInfos;

    public List<FaceReceiveInfo> getFaceReceiveInfos() {
        return faceReceiveInfos;
    }

    public void setFaceReceiveInfos(List<FaceReceiveInfo> faceReceiveInfos) {
        this.faceReceiveInfos = faceReceiveInfos;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }
}
