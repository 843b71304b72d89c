/*
 * Returns true for a null or zero-length sequence; whitespace-only text is not empty.
 */
package com.minevo.xchat_android_library.utils;

public class TextEmptyUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
