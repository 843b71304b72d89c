/*
 * Writes debug and error messages to Android Log under the tag RxNet_LOG, formatting them with
 * String.format only while the static enabled switch is on; it starts off.
 */
package com.minevo.xchat_android_library.rxnet.util;

import android.util.Log;

/**
 * <pre>
 *     desc  : 打印日志管理
 * </pre>
 */

public class LogUtil {

    public static boolean enabled = false;

    public static void debug(String format,Object ... args) {
        if (enabled) Log.d("RxNet_LOG",String.format(format,args));
    }

    public static void error(String format,Object ... args) {
        if (enabled) Log.e("RxNet_LOG",String.format(format,args));
    }
}
