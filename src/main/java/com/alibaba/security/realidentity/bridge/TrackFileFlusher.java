/*
 * Runnable bound to a PersistentTrackSink. It reads the sink's track file, parses it as a TrackLog
 * and sends it through RPTrack with an immediate flush.
 */
package com.alibaba.security.realidentity.bridge;

import app.common.util.FileUtils;
import com.minevo.xchat_android_library.utils.json.JsonUtils;
import com.alibaba.security.common.track.RPTrack;
import com.alibaba.security.common.track.model.TrackLog;

import java.io.File;

final class TrackFileFlusher implements Runnable {
    final PersistentTrackSink host;

    TrackFileFlusher(PersistentTrackSink host) {
        this.host = host;
    }

    /**
     * Replays a persisted track log, if one was written, and removes the file afterwards.
     */
    @Override
    public final void run() {
        try {
            String path = PersistentTrackSink.access$4200(this.host);
            File file = new File(path);
            // An empty file is neither parsed nor deleted.
            if (file.exists() && file.length() != 0L) {
                String content = FileUtils.readFileToString(
                        this.host.context,
                        path,
                        false);
                TrackLog log = JsonUtils.parseObjectSafe(content, TrackLog.class, true);
                if (log != null) {
                    RPTrack.track(log);
                    RPTrack.flush();
                }

                // The file is deleted even when parsing yields null, so an unparseable file is
                // discarded. An exception thrown before this point is swallowed and leaves the
                // file in place.
                file.delete();
            }
        } catch (Exception ignored) {
        }
    }
}
