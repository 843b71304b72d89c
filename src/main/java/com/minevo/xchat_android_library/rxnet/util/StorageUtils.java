/*
 * Reports whether external storage is mounted and chooses a cache directory path for the app.
 */
package com.minevo.xchat_android_library.rxnet.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * <pre>
 *     desc  : SD卡相关辅助类
 * </pre>
 */
public class StorageUtils {

    /**
     * 判断SDCard是否可用
     */
    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * 获取缓存目录
     */
    public static String getDiskCacheDir(Context context) {
        File fileDir = context.getCacheDir();
        File externalFileDir = context.getExternalCacheDir();
        // The external cache directory can be null when shared storage is unavailable; the
        // internal cache directory is used then, and also when storage is not mounted.
        if (externalFileDir == null) {
            return fileDir.getAbsolutePath();
        }
        return isExternalStorageMounted() ? externalFileDir.getAbsolutePath(): fileDir.getAbsolutePath();
    }
}
