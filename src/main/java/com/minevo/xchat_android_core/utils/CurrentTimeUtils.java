package com.minevo.xchat_android_core.utils;

/**
 * 当前时间(毫秒)
 */
public class CurrentTimeUtils {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
