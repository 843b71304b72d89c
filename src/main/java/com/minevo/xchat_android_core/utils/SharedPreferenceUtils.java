/*
 * Stores and reads values in one private SharedPreferences file, which it fetches from the app
 * context on every call. put picks the typed editor method from the runtime type of the value, and
 * get picks the typed getter from the type of the default. A key must therefore be read with a
 * default of the same type it was written with. Exchange rates are doubles, kept as their raw long
 * bits.
 */
package com.minevo.xchat_android_core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.minevo.xchat_android_library.utils.config.BasicConfig;

/**
 * 通用的SharedPreferences存取, 以及兑换汇率
 */
public class SharedPreferenceUtils {

    private static final String PREF_NAME = "shared_preference_utils";
    private static final String KEY_EXCHANGE_RATE = "exchange_rate";
    private static final String KEY_EXCHANGE_GOLD_RATE = "exchange_gold_rate";

    private static SharedPreferences prefs() {
        return BasicConfig.INSTANCE.getAppContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, Double and String included, is stored as its toString text, and a
            // null value stores null.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply commits the change in memory at once and writes it to disk in the background.
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static double getExchangeRate() {
        // The bits read back exactly, so 0.5 written by setExchangeRate returns 0.5, and with
        // nothing stored yet the default bits give 0.0.
        return Double.longBitsToDouble(prefs().getLong(KEY_EXCHANGE_RATE, Double.doubleToLongBits(0)));
    }

    public static void setExchangeRate(double rate) {
        prefs().edit().putLong(KEY_EXCHANGE_RATE, Double.doubleToLongBits(rate)).apply();
    }

    public static void setExchangeGoldRate(double rate) {
        prefs().edit().putLong(KEY_EXCHANGE_GOLD_RATE, Double.doubleToLongBits(rate)).apply();
    }
}
