/*
 * Packages a mirror-mode change as a Runnable: create captures the producer and mode, and run
 * later passes both unchanged to VideoProducerCore.applyMirrorMode.
 */
package com.tencent.liteav.videoproducer.producer;

import com.tencent.liteav.videobase.base.GLConstants;

final class MirrorModeTask implements Runnable {

    private final VideoProducerCore producer;
    private final GLConstants.MirrorMode mirrorMode;

    private MirrorModeTask(VideoProducerCore producer, GLConstants.MirrorMode mirrorMode) {
        this.producer = producer;
        this.mirrorMode = mirrorMode;
    }

    /**
     * Returns a new task on every call; nothing is applied until run is invoked.
     */
    public static Runnable create(VideoProducerCore producer, GLConstants.MirrorMode mirrorMode) {
        return new MirrorModeTask(producer, mirrorMode);
    }

    @Override
    public final void run() {
        VideoProducerCore.applyMirrorMode(this.producer, this.mirrorMode);
    }
}
