/*
 * Debug logging gated by the static DEBUG flag, which starts false, so nothing reaches Log until a
 * caller sets it. Methods without a tag build one from the calling code's class, method and line.
 */
package com.minevo.xchat_android_library.utils;

import android.util.Log;

import java.util.Locale;

public class LogUtils {

    /** 是否显示Android系统日志 */
    public static boolean DEBUG = false;

    /**
     * 输出debug日志
     *
     * @param str str
     */
    public static void debug(String str) {
        if (DEBUG) {
            Log.d(getCallerTag(), str);
        }
    }

    public static void debugWithTag(String tag, String str) {
        if (DEBUG) {
            Log.d(tag, str);
        }
    }

    public static void error(String str) {
        if (DEBUG) {
            Log.e(getCallerTag(), str);
        }
    }
    public static void errorWithThrowable(String str, Throwable th) {
        if (DEBUG) {
            Log.e(getCallerTag(), str, th);
        }
    }


    /**
     * 获取日志输出所在类名
     */
    private static String getCallerTag() {
        // Index 4 assumes exactly one public LogUtils method sits between the caller and
        // getCallerTag; reaching it through a deeper path would tag the wrong frame.
        StackTraceElement caller = Thread.currentThread().getStackTrace()[4];
        String callerClassName = caller.getClassName();
        callerClassName = callerClassName.substring(callerClassName.lastIndexOf(".") + 1);
        String callerMethodName = caller.getMethodName();
        int lineNumber = caller.getLineNumber();
        return String.format(Locale.CHINESE, "%s-%s(L:%d)", callerClassName, callerMethodName, lineNumber);
    }
}
