/*
 * Throws IllegalArgumentException, not NullPointerException, with the given message when the
 * object is null.
 */
package com.minevo.xchat_android_library.utils;

public class NullCheckUtils {
    public static void requireNonNull(Object object, String errorMsg) {
        if (object == null) {
            throw new IllegalArgumentException(errorMsg);
        }
    }
}
