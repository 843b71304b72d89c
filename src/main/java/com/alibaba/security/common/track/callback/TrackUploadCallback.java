package com.alibaba.security.common.track.callback;

import com.alibaba.security.common.track.model.TrackLog;

import java.util.List;

/**
 * upload callback
 *
 */
public interface TrackUploadCallback {
    
    /**
     * trigger when logs prepare to report
     *
     * @param logs logs needs to be reported
     */
    void onLogsReady(List<TrackLog> logs);
}
