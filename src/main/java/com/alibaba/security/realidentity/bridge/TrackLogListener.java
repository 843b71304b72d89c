/*
 * Callback interface through which TrackLog records are delivered.
 */
package com.alibaba.security.realidentity.bridge;

import com.alibaba.security.common.track.model.TrackLog;

public interface TrackLogListener {
    void onTrackLog(TrackLog trackLog);
}
