/*
 * Keeps a server-minus-device millisecond offset: initTime sets it, and getCurrentTime adds it to
 * the device clock. Until calibration the offset is 0, so the result is plain device time.
 */
package com.minevo.xchat_android_core.utils;

/**
 * 当前时间(毫秒), 按服务端时间校准
 */
public class CurrentTimeUtils {

    /** 服务端时间减本机时间 */
    private static volatile long offset;

    /**
     * 用服务端返回的时间戳校准; 0 表示没有时间戳, 不校准
     */
    public static void initTime(long serverTime) {
        // Non-positive times keep the previous offset. A server clock 1000 ms ahead of the device
        // gives an offset of 1000.
        if (serverTime > 0) {
            offset = serverTime - System.currentTimeMillis();
        }
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis() + offset;
    }
}
