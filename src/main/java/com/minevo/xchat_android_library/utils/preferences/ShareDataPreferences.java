/*
 * Lazily builds one ObjectPreferences over the private "share_data" file, the same file
 * AppPreferences opens, so keys written natively here and as strings there share one namespace.
 * getInstance is synchronized, so only one instance is built.
 */
package com.minevo.xchat_android_library.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.minevo.xchat_android_library.utils.config.BasicConfig;

/**
 * 该类是一些应用级别使用的preferenceType
 */
public class ShareDataPreferences extends ObjectPreferences {
    private static ShareDataPreferences instance;

    private ShareDataPreferences(SharedPreferences sharedPrefernces) {
        super(sharedPrefernces);
    }

    public synchronized static ShareDataPreferences getInstance() {
        if (instance == null) {
            Context context = BasicConfig.INSTANCE.getAppContext();
            SharedPreferences sp =context.getSharedPreferences("share_data",
                    Context.MODE_PRIVATE);
            instance = new ShareDataPreferences(sp);

        }
        return instance;
    }
}
