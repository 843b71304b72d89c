/*
 * Wraps a rotation change for a producer as a Runnable whose run forwards the captured producer
 * and rotation to VideoProducerCore.applyRotation.
 */
package com.tencent.liteav.videoproducer.producer;

import com.tencent.liteav.videobase.utils.Rotation;

final class RotationTask implements Runnable {

    private final VideoProducerCore producer;
    private final Rotation rotation;

    private RotationTask(VideoProducerCore producer, Rotation rotation) {
        this.producer = producer;
        this.rotation = rotation;
    }

    public static Runnable create(VideoProducerCore producer, Rotation rotation) {
        return new RotationTask(producer, rotation);
    }

    @Override
    public final void run() {
        // The fields are final, so every run passes the same producer and rotation that create
        // captured.
        VideoProducerCore.applyRotation(this.producer, this.rotation);
    }
}
