/*
 * Upload callbacks: a success result string, an error message, and progress as current of total.
 */
package com.alibaba.security.realidentity.bridge;

public interface UploadListener {
    void onSuccess(String result);

    void onError(String message);

    void onProgress(long current, long total);
}
