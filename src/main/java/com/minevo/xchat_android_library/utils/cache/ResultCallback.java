/*
 * Called by CacheClient on the main thread with a read's content; thrown exceptions are logged.
 */
package com.minevo.xchat_android_library.utils.cache;

public interface ResultCallback {
    void onResult(Object result) throws Exception;
}
