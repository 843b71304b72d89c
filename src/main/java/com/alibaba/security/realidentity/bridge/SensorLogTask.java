/*
 * Supplies the session's sensor log as the bytes to upload, clearing the session copy on each
 * read, and answers true to shouldSkipUpload.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

public final class SensorLogTask extends UploadTask {

    public SensorLogTask(Context context, String index, String subName, String dir) {
        super(context, index, subName, dir);
    }

    @Override
    protected final byte[] getImageData() {
        String sensorLog = RPVerifyManager.getInstance().session.getSensorLog();
        // The log is reset right after it is read, so a later call sees only newly logged data; a
        // null log gives null data.
        RPVerifyManager.getInstance().session.resetSensorLog();
        if (sensorLog == null) {
            return null;
        }
        return sensorLog.getBytes();
    }

    @Override
    protected final boolean shouldSkipUpload() {
        return true;
    }
}
