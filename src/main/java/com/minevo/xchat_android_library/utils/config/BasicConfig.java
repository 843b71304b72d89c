package com.minevo.xchat_android_library.utils.config;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Process-wide settings the Application fills in at start: the application context, the
 * distribution channel, whether the build is debuggable, the log directory and the review
 * ("check") flag that the splash screen sets for app-store review versions.
 */
public enum BasicConfig {
    INSTANCE;

    private Context appContext;
    private String channel;
    private boolean debuggable;
    private boolean check;
    private File appLogDir;

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        this.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public boolean isMangoChannel() {
        return "mango".equals(channel);
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public void setDebuggable(boolean debuggable) {
        this.debuggable = debuggable;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /** The log directory; by default "logs" under the app's files directory, created on demand. */
    public File getAppLogDir() {
        if (appLogDir == null && appContext != null) {
            appLogDir = new File(appContext.getFilesDir(), "logs");
        }
        if (appLogDir != null && !appLogDir.exists()) {
            appLogDir.mkdirs();
        }
        return appLogDir;
    }

    public void setAppLogDir(File dir) {
        this.appLogDir = dir;
    }

    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
