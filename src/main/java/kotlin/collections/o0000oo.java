/*
 * Forwards the varargs array to o0000O0O.OooO0Oo and returns its Set.
 */
package kotlin.collections;

import java.util.Set;

public final class o0000oo extends o000OO {
    public static <T> Set<T> OooO0Oo(T... elements) {
        return o0000O0O.OooO0Oo(elements);
    }
}
