package com.minevo.doudou.utils;

/**
 * Nicknames may hold characters that show as nothing (control, zero-width and filler
 * characters); these make them visible as "?".
 */
public class InvisibleCharUtils {

    private static final String INVISIBLE_PATTERN = "[\\p{Cc}\\p{Cf}\\u115F\\u1160\\u2800\\u3164\\uFFA0]";

    public static String getInvisiblePattern() {
        return INVISIBLE_PATTERN;
    }

    /** The text with each invisible character turned into "?"; null gives "". */
    public static String replaceInvisible(String text) {
        return text == null ? "" : text.replaceAll(INVISIBLE_PATTERN, "?");
    }
}
