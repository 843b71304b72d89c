/*
 * Upload task that builds its remote file name from the inherited directory and file name.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;

public class UploadTask extends ImageUploadTask {

    public UploadTask(Context context, String sessionId, String fileName, String dir, byte[] data) {
        super(context, sessionId, fileName, dir, data);
    }

    @Override
    protected final String getRemoteFileName() {
        // The directory is prefixed as it is, with no separator added; for example, "a/" and "x"
        // give "a/x".
        return remoteDir == null ? fileName : remoteDir + fileName;
    }

    public UploadTask(Context context, String sessionId, String fileName, String dir) {
        super(context, sessionId, fileName, dir);
    }
}
