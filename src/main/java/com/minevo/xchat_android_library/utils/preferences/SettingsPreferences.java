/*
 * Lazily builds one BasePreferences over the private "SettingsPrefs" file, kept apart from
 * "share_data". getInstance is synchronized, so concurrent first calls build only one instance.
 */
package com.minevo.xchat_android_library.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.minevo.xchat_android_library.utils.config.BasicConfig;

/**
 * 该类是一些设置级别使用的preferenceType
 */

public class SettingsPreferences extends BasePreferences {
    private static SettingsPreferences instance;

    private SettingsPreferences(SharedPreferences sharedPrefernces) {
        super(sharedPrefernces);
    }

    public synchronized static SettingsPreferences getInstance() {
        if (instance == null) {
            Context context = BasicConfig.INSTANCE.getAppContext();
            SharedPreferences sp = context.getSharedPreferences("SettingsPrefs",
                    Context.MODE_PRIVATE);
            instance = new SettingsPreferences(sp);

        }
        return instance;
    }

    /**
     * Only null triggers the default: an empty stored string is returned as is, unlike the typed
     * getters, which treat "" as missing.
     */
    public String getStringOrDefault(String key, String defaultValue) {
        String value = getString(key);

        if (value == null) {
            return defaultValue;
        }

        return value;
    }
}
