/*
 * Null-safe size checks for lists, plus getLast, which throws on an empty list.
 */
package com.minevo.xchat_android_library.utils;

import java.util.List;

public class ListUtils {
    public static <T> T getLast(List<T> list) {
        return list.get(list.size() - 1);
    }

    public static <T> boolean isEmpty(List<T> list) {
        return list == null || list.size() == 0;
    }

    public static <T> boolean isNotEmpty(List<T> list) {
        return list != null && list.size() > 0;
    }
}
