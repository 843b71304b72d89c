/*
 * Logs debug messages under one fixed tag, turning null into "null", and logs errors under a tag
 * the caller picks.
 */
package com.minevo.xchat_android_core.utils;

import android.util.Log;

/**
 * 简单的日志输出
 */
public class Logger {

    private static final String TAG = "XChat";

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }
}
