/*
 * Lazily builds one BasePreferences over the private "share_data" file, so every value is stored
 * as a string. The first call reads the app context from BasicConfig, which must already be set.
 */
package com.minevo.xchat_android_library.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.minevo.xchat_android_library.utils.config.BasicConfig;

public class AppPreferences extends BasePreferences {
    /**
     * Volatile, so a thread that skips the lock sees a fully built instance.
     */
    private static volatile AppPreferences instance;

    private AppPreferences(SharedPreferences sharedPrefernces) {
        super(sharedPrefernces);
    }

    public static AppPreferences getInstance() {

        if (instance == null) {
            synchronized (AppPreferences.class) {
                if (instance == null) {
                    SharedPreferences sp = BasicConfig.INSTANCE.getAppContext().getApplicationContext().getSharedPreferences("share_data",
                            Context.MODE_PRIVATE);
                    instance = new AppPreferences(sp);
                }
            }
        }
        return instance;
    }
}
