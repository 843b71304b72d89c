/*
 * Upload listener that ignores progress and deletes the file at redirectUrl once the upload ends,
 * on both error and success. The owner and session values are fixed at construction.
 */
package com.alibaba.security.realidentity.bridge;

import app.common.util.FileUtils;

final class SessionlessCallback implements UploadListener {
    final HostPage owner;
    final String sessionId;
    final String sessionToken;
    final String requestId;
    final String clientId;
    final String redirectUrl;

    SessionlessCallback(HostPage owner, String sessionId, String sessionToken, String requestId, String clientId, String redirectUrl) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.sessionToken = sessionToken;
        this.requestId = requestId;
        this.clientId = clientId;
        this.redirectUrl = redirectUrl;
    }

    @Override
    public void onProgress(long requestCurrent, long requestTotal) {
    }

    @Override
    public void onError(String errorMsg) {
        FileUtils.deleteFile(redirectUrl);
    }

    @Override
    public void onSuccess(String data) {
        // The sessionless flag is read from the owner's bundle before the file is deleted, so
        // owner and its bundle holder must be non-null here.
        owner.bundleHolder.getBundle().getBoolean("sessionless");
        FileUtils.deleteFile(redirectUrl);
    }
}
