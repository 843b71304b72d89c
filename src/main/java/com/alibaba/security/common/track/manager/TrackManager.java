/*
 * Buffers TrackLog entries and hands batches to the registered TrackUploadCallback, either when
 * the buffer reaches the strategy's cache size or on a 5-second timer. Every buffer change runs on
 * a one-thread executor with an unbounded queue, so adds and flushes happen one at a time in
 * submission order. The timer lives on a main-looper handler whose MSG_UPLOAD tick calls
 * uploadPending. Each tick's flush posts the next tick; release does a final flush, stops
 * reposting and 5 seconds later clears all pending handler messages.
 */
package com.alibaba.security.common.track.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.security.common.track.RPTrack;
import com.alibaba.security.common.track.callback.TrackUploadCallback;
import com.alibaba.security.common.track.model.LastExitTrackMsg;
import com.alibaba.security.common.track.model.TrackLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import rp.verify.log.Logger2;

public class TrackManager {

    private static final String TAG = "RPTrackManager";

    private static final int MSG_UPLOAD = 1;

    private static final int MSG_RELEASE = 2;

    private static final int DELAY_UPLOAD = 5000;

    private static final int DELAY_RELEASE = 5000;

    private static boolean debug;

    private TrackHandler handler = new TrackHandler(this);

    private Context context;

    private List<TrackLog> trackLogs = new ArrayList<TrackLog>();

    private RPTrack.TrackStrategy strategy;

    private TrackUploadCallback uploadCallback;

    private LastExitTrackMsg lastExitMsg;

    private ExecutorService executor = new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private TrackManager() {
        strategy = defaultStrategy();
    }

    private void cancelTimer() {
        if (debug) {
            Logger2.error(TAG, "remove time handler");
        }
        // Null removes every message, including ticks that track posted after release.
        handler.removeCallbacksAndMessages(null);
    }

    private RPTrack.TrackStrategy defaultStrategy() {
        return new RPTrack.TrackStrategy.Builder()
                .setTrackCacheSize(10)
                .build();
    }

    private void flushLogs() {
        if (trackLogs.isEmpty()) {
            return;
        }
        if (debug) {
            for (TrackLog log : trackLogs) {
                if (debug) {
                    Logger2.debug(TAG, "uploadNow: " + log.getMethod());
                }
            }
        }
        // Collections.copy needs a destination at least as long as the source, so the list is
        // first filled with nulls of the same length.
        List<TrackLog> toUpload = new ArrayList<>(Arrays.asList(new TrackLog[trackLogs.size()]));
        Collections.copy(toUpload, trackLogs);
        // The buffer is cleared only when a callback took the batch. Otherwise it keeps its logs,
        // and with cache size 10 the 10th, 11th and each later add calls flushLogs again without
        // removing anything.
        if (uploadCallback != null) {
            uploadCallback.onLogsReady(toUpload);
            trackLogs.clear();
        }
    }

    public static TrackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * With doneAfterUpload false, the pending tick is replaced by one 5 seconds from now; with
     * true it is only removed, which ends the cycle.
     */
    private void scheduleUpload(boolean doneAfterUpload) {
        handler.removeMessages(MSG_UPLOAD);
        if (!doneAfterUpload) {
            handler.sendEmptyMessageDelayed(MSG_UPLOAD, DELAY_UPLOAD);
        }
    }

    private void uploadNow(final boolean fromRelease) {
        if (debug) {
            Logger2.debug(TAG, "uploadNow: " + fromRelease + " size: " + trackLogs.size());
        }
        // The buffer is read on the executor, after any track() still queued there; flushLogs
        // skips an empty buffer, and the timer is kept or stopped either way.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (debug) {
                    Logger2.debug(TAG, "uploadNow: " + trackLogs.size() + " release： " + fromRelease);
                }
                flushLogs();
                scheduleUpload(fromRelease);
            }
        });
    }

    public LastExitTrackMsg getLastExitMsg() {
        return lastExitMsg;
    }

    public void init(Context context, RPTrack.TrackStrategy strategy) {
        this.context = context;
        // A null strategy falls back to a cache size of 10, and the tick is restarted so the first
        // one comes 5 seconds after init.
        this.strategy = strategy == null ? defaultStrategy() : strategy;
        handler.removeMessages(MSG_UPLOAD);
        handler.sendEmptyMessageDelayed(MSG_UPLOAD, DELAY_UPLOAD);
    }

    public void release() {
        if (debug) {
            Logger2.error(TAG, "release");
        }
        uploadNow(true);
        // The release message's cancelTimer also wipes any tick that a track call posts during
        // these 5 seconds.
        handler.sendEmptyMessageDelayed(MSG_RELEASE, DELAY_RELEASE);
    }

    public void setLastExitMsg(LastExitTrackMsg lastExitMsg) {
        this.lastExitMsg = lastExitMsg;
    }

    public void track(final TrackLog log) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                trackLogs.add(log);
                // An add starts a countdown only when no tick is pending, so adds never push a
                // pending tick back.
                if (!handler.hasMessages(MSG_UPLOAD)) {
                    handler.sendEmptyMessageDelayed(MSG_UPLOAD, DELAY_UPLOAD);
                }
                // With the default size of 10, the 10th buffered log flushes at once instead of
                // waiting for the tick.
                if (trackLogs.size() >= strategy.getTrackCacheSize()) {
                    flushLogs();
                }
            }
        });
    }

    public void setUploadCallback(TrackUploadCallback setUploadCallback) {
        this.uploadCallback = setUploadCallback;
    }

    public void uploadPending() {
        uploadNow(false);
    }

    private static class TrackHandler extends Handler {
        private final TrackManager manager;

        public TrackHandler(TrackManager manager) {
            // Ticks arrive on the main thread. uploadPending hands the flush to the executor.
            super(Looper.getMainLooper());
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPLOAD:
                    manager.uploadPending();
                    break;
                case MSG_RELEASE:
                    manager.cancelTimer();
                    break;
                default:
                    break;
            }
        }
    }

    private static final class SingletonHolder {
        private static final TrackManager INSTANCE = new TrackManager();
    }
}
