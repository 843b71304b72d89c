package com.alibaba.security.common.track;

import com.alibaba.security.common.track.manager.TrackManager;
import com.alibaba.security.common.track.model.TrackLog;

/**
 * Facade of the SDK's event tracking: logs are buffered by TrackManager and handed to its upload
 * callback in batches.
 */
public final class RPTrack {

    public static void track(TrackLog log) {
        TrackManager.getInstance().track(log);
    }

    /** Hands the buffered logs to the upload callback now. */
    public static void flush() {
        TrackManager.getInstance().uploadPending();
    }

    public static void release() {
        TrackManager.getInstance().release();
    }

    /**
     * How tracking batches: the number of buffered logs that triggers an upload.
     */
    public static final class TrackStrategy {
        private final int trackCacheSize;

        private TrackStrategy(Builder builder) {
            this.trackCacheSize = builder.trackCacheSize;
        }

        public int getTrackCacheSize() {
            return trackCacheSize;
        }

        public static final class Builder {
            private int trackCacheSize;

            public Builder setTrackCacheSize(int trackCacheSize) {
                this.trackCacheSize = trackCacheSize;
                return this;
            }

            public TrackStrategy build() {
                return new TrackStrategy(this);
            }
        }
    }
}
