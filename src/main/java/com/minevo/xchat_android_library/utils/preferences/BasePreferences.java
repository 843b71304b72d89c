/*
 * Stores every value as a string in the given SharedPreferences and parses it back on read. Each
 * typed put converts the value with String.valueOf and delegates to putString. Each typed get
 * reads with getString, returns the caller's default for a missing or empty value, and otherwise
 * parses the text. Writes go through apply, which updates memory at once and writes to disk in the
 * background.
 */
package com.minevo.xchat_android_library.utils.preferences;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.minevo.xchat_android_library.utils.log.LogUtils;

public abstract class BasePreferences {
    protected final SharedPreferences preferences;

    public BasePreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * Returns defaultValue when the text is not an int, e.g. "1.5" or "99999999999" both give
     * defaultValue.
     */
    private int parseIntSafely(String value, int defaultValue) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LogUtils.error(this, "jdo failed to parse value for key %s, %s", value, e);
            return defaultValue;
        }
    }

    public final void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public final String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * Boolean.parseBoolean does not throw: "TRUE" gives true, while any other non-empty text such
     * as "yes" gives false, not defValue.
     */
    public boolean getBoolean(String key, boolean defValue) {
        String v = getString(key);
        if (TextUtils.isEmpty(v)) {
            return defValue;
        }

        boolean ret = defValue;
        try {
            ret = Boolean.parseBoolean(v);
        } catch (Exception e) {
            LogUtils.error(this, "failed to parse boolean value for key %s, %s", key, e);
        }
        return ret;
    }

    public float getFloat(String key, float defaultValue) {
        String v = getString(key);
        if (TextUtils.isEmpty(v)) {
            return defaultValue;
        }

        float ret = defaultValue;
        try {
            ret = Float.parseFloat(v);
        } catch (Exception e) {
            // unparsable value: fall back to the default
        }
        return ret;
    }

    /**
     * -1 stands for a missing, empty or unparsable value, so a stored -1 cannot be told apart from
     * those.
     */
    public int getInt(String key) {
        return getIntOrDefault(key, -1);
    }

    public long getLong(String key, long defaultValue) {
        String v = getString(key);
        if (TextUtils.isEmpty(v)) {
            return defaultValue;
        }

        long ret = defaultValue;
        try {
            ret = Long.parseLong(v);
        } catch (NumberFormatException e) {
            LogUtils.error(this, "jdo failed to parse %s as long, for key %s, ex : %s", v, key, e);
        }
        return ret;
    }

    /**
     * For example "12" gives 12, while a missing key or "" gives defaultValue without parsing.
     */
    public int getIntOrDefault(String key, int defaultValue) {
        String v = getString(key);
        if (TextUtils.isEmpty(v)) {
            return defaultValue;
        }

        return parseIntSafely(v, defaultValue);
    }

    public String getStringValue(String key) {
        return getString(key);
    }

    public void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    public void putFloat(String key, float value) {
        putString(key, String.valueOf(value));
    }

    public void putInt(String key, int value) {
        putString(key, String.valueOf(value));
    }

    public void putStringValue(String key, String value) {
        putString(key, value);
    }

    public void putLong(String key, long value) {
        putString(key, String.valueOf(value));
    }
}
