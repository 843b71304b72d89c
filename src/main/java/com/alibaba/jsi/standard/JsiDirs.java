/*
 * Resolves the app's data and native library directories from an Android Context, stores them in
 * static fields, and makes sure the app_jsi subdirectory exists.
 */
package com.alibaba.jsi.standard;

import android.content.Context;

import java.io.File;

/**
 * Holds various data dirs by initializing with context;
 */
public final class JsiDirs {
    public static String dataDir;
    public static String jsiDir;
    public static String nativeLibraryDir;
    public static String sopathsFile;

    public static void initDirs(Context context) {
        // Only the first call does work, because later calls see dataDir already set and return.
        if (dataDir != null)
            return;
        dataDir = context.getApplicationInfo().dataDir;
        jsiDir = dataDir + "/app_jsi";
        nativeLibraryDir = context.getApplicationInfo().nativeLibraryDir;
        sopathsFile = jsiDir + "/sopaths";
        File dir = new File(jsiDir);
        // A plain file at this path would block mkdirs, so it is deleted first.
        if (dir.isFile()) {
            dir.delete();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            String msg = "Make JSI data dir failed: " + jsiDir;
        }
    }
}
