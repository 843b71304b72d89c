/*
 * Reports whether one specific drawable is packaged in the host app, optionally logging an error.
 */
package com.alibaba.security.realidentity.bridge;

import android.content.Context;
import android.util.Log;

public class ResourceChecker {
    private static final String TAG = "ResourceChecker";

    /**
     * 判断drawable资源yw_1222_0670是否存在
     */
    public static boolean checkDrawable(Context context, boolean log) {
        boolean isExists = true;
        // getIdentifier returns 0 when nothing matches, so any non-positive id counts as missing,
        // and the error repeats three times only when log is true.
        if (context.getResources()
            .getIdentifier("yw_1222_0670", "drawable", context.getPackageName()) <= 0) {
            isExists = false;
            if (log) {
                Log.e(TAG, "重要的接入错误日志打三次，检查yw_1222_0670是否接入！！！");
                Log.e(TAG, "重要的接入错误日志打三次，检查yw_1222_0670是否接入！！！");
                Log.e(TAG, "重要的接入错误日志打三次，检查yw_1222_0670是否接入！！！");
            }
        }
        return isExists;
    }
}
