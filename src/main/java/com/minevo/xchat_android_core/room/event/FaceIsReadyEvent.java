/*
 * Event carrying a public FaceListInfo. The no-arg constructor leaves it null, so receivers need a
 * null check.
 */
package com.minevo.xchat_android_core.room.event;

import com.minevo.xchat_android_core.room.face.FaceListInfo;

public class FaceIsReadyEvent {

    public FaceIsReadyEvent() {
    }

    public FaceIsReadyEvent(FaceListInfo faceListInfo) {
        this.faceListInfo = faceListInfo;
    }

    public FaceListInfo faceListInfo;
}
