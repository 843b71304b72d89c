/*
 * Returns a fixed-size list view backed by the array, via Arrays.asList.
 */
package kotlin.collections;

import java.util.Arrays;
import java.util.List;

class OooOo00 {
    static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }
}
