/*
 * Two static forwarders: OooO00o passes an int to o00000OO, and OooO0oO hands an iterable of Pair
 * to o0000Ooo, which builds the Map.
 */
package kotlin.collections;

import java.util.Map;

import kotlin.Pair;

public final class o00000O0 extends o0000 {
    public static int OooO00o(int value) {
        return o00000OO.OooO00o(value);
    }

    public static <K, V> Map<K, V> OooO0oO(Iterable<? extends Pair<? extends K, ? extends V>> iterable) {
        return o0000Ooo.OooO0oO(iterable);
    }
}
