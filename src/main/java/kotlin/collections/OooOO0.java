/*
 * Static forwarders: each method passes its arguments unchanged to the same-named static method of
 * OooOOO or OooOOOO and returns its result, so null, empty or out-of-range input behaves as those
 * methods decide.
 */
package kotlin.collections;

import java.util.Comparator;
import java.util.List;

public final class OooOO0 extends OooOOOO {
    /**
     * Only this method delegates to OooOOO rather than the superclass OooOOOO; the trailing flags
     * and extra arguments go through as given.
     */
    public static Object[] OooO0o0(Object[] source, Object[] destination, int offset, int start, int end, int flags, Object extra) {
        return OooOOO.OooO0o0(source, destination, offset, start, end, flags, extra);
    }

    public static <T> boolean OooOO0(T[] array, T element) {
        return OooOOOO.OooOO0(array, element);
    }

    public static char OooOOO(char[] chars) {
        return OooOOOO.OooOOO(chars);
    }

    public static <T> T OooOOOO(T[] array) {
        return OooOOOO.OooOOOO(array);
    }

    public static List<Byte> OooOOOo(byte[] bytes, kotlin.o0ooOO0.OooOOO0 range) {
        return OooOOOO.OooOOOo(bytes, range);
    }

    public static <T> List<T> OooOOo(T[] array, Comparator<? super T> comparator) {
        return OooOOOO.OooOOo(array, comparator);
    }

    public static <T> List<T> OooOo00(T[] array) {
        return OooOOOO.OooOo00(array);
    }
}
