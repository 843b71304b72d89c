package com.minevo.xchat_android_library.utils;

/**
 * Null-safe object helpers.
 */
public class ObjectUtils {

    /** The object's toString, or "" for null. */
    public static String toString(Object obj) {
        return obj == null ? "" : obj.toString();
    }
}
