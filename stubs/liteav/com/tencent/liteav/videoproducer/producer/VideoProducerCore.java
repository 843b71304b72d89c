// Stand-in for Tencent LiteAV's VideoProducerCore (not served; native SDK): keeps the settings the in-tree tasks apply.
package com.tencent.liteav.videoproducer.producer;

import com.tencent.liteav.videobase.base.GLConstants;
import com.tencent.liteav.videobase.utils.Rotation;

public class VideoProducerCore {
    private GLConstants.MirrorMode mirrorMode;
    private GLConstants.GLScaleType scaleType;
    private Rotation rotation;

    static void applyMirrorMode(VideoProducerCore producer, GLConstants.MirrorMode mirrorMode) {
        producer.mirrorMode = mirrorMode;
    }

    static void applyRotation(VideoProducerCore producer, Rotation rotation) {
        producer.rotation = rotation;
    }

    static void applyScaleType(VideoProducerCore producer, GLConstants.GLScaleType scaleType) {
        producer.scaleType = scaleType;
    }
}
