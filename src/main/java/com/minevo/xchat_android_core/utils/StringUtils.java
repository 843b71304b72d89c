/*
 * Null-safe empty and blank checks on Strings, plus number parsing that falls back to a default.
 */
package com.minevo.xchat_android_core.utils;

/**
 * 字符串判空和数字转换
 */
public class StringUtils {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** null、空串或只有空白 */
    public static boolean isBlank(String text) {
        return text == null || text.trim().length() == 0;
    }

    public static int toInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static long toLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
