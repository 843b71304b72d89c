/*
 * Carries a scale-type change for a producer as a Runnable: create stores the producer and scale
 * type, and run hands them to VideoProducerCore.applyScaleType.
 */
package com.tencent.liteav.videoproducer.producer;

import com.tencent.liteav.videobase.base.GLConstants;

final class ScaleTypeTask implements Runnable {

    private final VideoProducerCore producer;
    private final GLConstants.GLScaleType scaleType;

    private ScaleTypeTask(VideoProducerCore producer, GLConstants.GLScaleType scaleType) {
        this.producer = producer;
        this.scaleType = scaleType;
    }

    /**
     * Each call builds a new task; the scale type is applied only when run is called, and again on
     * each further call to run.
     */
    public static Runnable create(VideoProducerCore producer, GLConstants.GLScaleType scaleType) {
        return new ScaleTypeTask(producer, scaleType);
    }

    @Override
    public final void run() {
        VideoProducerCore.applyScaleType(this.producer, this.scaleType);
    }
}
