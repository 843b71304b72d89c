// Stand-in for the old Aliyun SLS Android SDK's SLSLog (not served): turns on the SDK's own debug logging.
package com.aliyun.sls.android.sdk;

public class SLSLog {
    private static volatile boolean enabled;

    public static void enableLog() {
        enabled = true;
    }

    static boolean isEnabled() {
        return enabled;
    }
}
