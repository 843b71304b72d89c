/*
 * Extends the log SDK's Log entry with a chainable append that wraps PutContent.
 */
package com.minevo.xchat_android_core.statistic;

import com.aliyun.sls.android.sdk.model.Log;

public class LogWrapper extends Log {

    LogWrapper() {
    }

    public LogWrapper append(String key, String value) {
        super.PutContent(key, value);
        return this;
    }
}
