/*
 * Application subclass that, on startup, registers a Logger adapter for Android whose filter
 * rejects all messages.
 */
package com.minevo.xchat_android_library;

import android.app.Application;

import com.orhanobut.logger.Logger;
import com.orhanobut.logger.AndroidLogAdapter;

public class CommonApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning false for every priority and tag suppresses all output through this
                // adapter.
                return false;
            }

        });
    }
}
