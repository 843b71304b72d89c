/*
 * A null collection counts as empty, the same as one of size zero.
 */
package com.minevo.xchat_android_library.utils;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.size() <= 0;
    }
}
