/*
 * Event wrapping a list of FaceReceiveInfo. The constructor stores the given list reference
 * without copying it, and the list is null after the no-arg constructor.
 */
package com.minevo.xchat_android_core.room.event;

import com.minevo.xchat_android_core.room.face.FaceReceiveInfo;

import java.util.List;

public class ReceiveFaceEvent {

    public ReceiveFaceEvent() {
    }

    public ReceiveFaceEvent(java.util.List<FaceReceiveInfo> faceReceiveInfos) {
        this.faceReceiveInfos = faceReceiveInfos;
    }

    private List<FaceReceiveInfo> faceReceiveInfos;

    public List<FaceReceiveInfo> getFaceReceiveInfos() {
        return faceReceiveInfos;
    }
}
