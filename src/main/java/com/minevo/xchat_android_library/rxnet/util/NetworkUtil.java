/*
 * Asks the Android ConnectivityManager for the active network and reports whether it is available.
 */
package com.minevo.xchat_android_library.rxnet.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <pre>
 *     desc  : 有关网络工具类
 * </pre>
 */

public class NetworkUtil {
    /**
     * 获取网络信息参数
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo();
    }

    /**
     * 判断网路是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // getActiveNetworkInfo returns null when no network is active, and that counts as
        // unavailable here.
        return info != null && info.isAvailable();
    }
}
