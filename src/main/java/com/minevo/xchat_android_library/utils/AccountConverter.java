package com.minevo.xchat_android_library.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * Converts IM account strings and other numeric text to numbers. Text that is null, empty or not
 * a number converts to 0.
 */
public class AccountConverter {

    public static long toLong(String account) {
        if (TextUtils.isEmpty(account)) {
            return 0;
        }
        try {
            return Long.parseLong(account.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long toUid(String account) {
        return toLong(account);
    }

    public static long strToLong(String account) {
        return toLong(account);
    }

    public static long parseLong(String account) {
        return toLong(account);
    }

    /** A time key sent as text, in milliseconds. */
    public static long parseTime(String time) {
        return toLong(time);
    }

    public static int toInteger(String value) {
        return (int) toLong(value);
    }

    public static int toInt(String value) {
        return toInteger(value);
    }

    public static int convert(String value) {
        return toInteger(value);
    }

    /** The level number in a text such as "3" or "level3": its digits, or 0 when it has none. */
    public static int convertLevelNum(String levelNum) {
        if (TextUtils.isEmpty(levelNum)) {
            return 0;
        }
        return toInteger(levelNum.replaceAll("[^0-9]", ""));
    }

    public static String formatNumber(double value, String pattern) {
        return new DecimalFormat(pattern).format(value);
    }
}
