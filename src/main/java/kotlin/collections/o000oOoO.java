/*
 * Static forwarders over lists, iterables and collections: each method passes its arguments
 * unchanged to the same-named static method of o00O0O, o0OO00O, o0ooOOo, o00oO0o, o00Oo0, o0OoOo0
 * or o0Oo0oo and returns that result. Nothing is stored here, so calls need no order, and null or
 * empty input behaves as the target decides.
 */
package kotlin.collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

public final class o000oOoO extends o0OO00O {
    public static <T> List<T> OooO(T... elements) {
        return o00O0O.OooO(elements);
    }

    public static <T> List<T> OooO0O0(T element) {
        return o0OoOo0.OooO0O0(element);
    }

    public static <T> List<T> OooO0o() {
        return o00O0O.OooO0o();
    }

    /**
     * The raw List and Comparable parameters mean the compiler does not check that element matches
     * the list's type; flags and extra pass through untouched.
     */
    public static int OooO0o0(List list, Comparable element, int start, int end, int flags, Object extra) {
        return o00O0O.OooO0o0(list, element, start, end, flags, extra);
    }

    public static kotlin.o0ooOO0.OooOOO0 OooO0oO(Collection<?> collection) {
        return o00O0O.OooO0oO(collection);
    }

    public static <T> List<T> OooOO0(T... elements) {
        return o00O0O.OooOO0(elements);
    }

    public static <T> List<T> OooOO0O(List<? extends T> list) {
        return o00O0O.OooOO0O(list);
    }

    /**
     * OooOOO and OooOOO0 take no arguments and return nothing, so any effect they have lies in
     * o00O0O.
     */
    public static void OooOOO() {
        o00O0O.OooOOO();
    }

    public static void OooOOO0() {
        o00O0O.OooOOO0();
    }

    public static <T> int OooOOOO(Iterable<? extends T> iterable, int value) {
        return o00Oo0.OooOOOO(iterable, value);
    }

    /**
     * Elements must be Comparable to themselves; the comparator variant OooOOo0 handles other
     * types, and both go through o00oO0o.
     */
    public static <T extends Comparable<? super T>> void OooOOOo(List<T> list) {
        o00oO0o.OooOOOo(list);
    }

    public static <T> boolean OooOOo(Collection<? super T> collection, Iterable<? extends T> iterable) {
        return o0ooOOo.OooOOo(collection, iterable);
    }

    public static <T> void OooOOo0(List<T> list, Comparator<? super T> comparator) {
        o00oO0o.OooOOo0(list, comparator);
    }

    /**
     * From here down, the target is the superclass o0OO00O, except OooOo0 and OooOo00, which go to
     * o0ooOOo, and OooOo0O, which goes to o0Oo0oo.
     */
    public static <T> List<T> OooOo(Iterable<? extends T> iterable) {
        return o0OO00O.OooOo(iterable);
    }

    /**
     * The predicate is typed OooOo<? super T, Boolean>, so one written for a supertype of T is
     * accepted.
     */
    public static <T> boolean OooOo0(Iterable<? extends T> iterable, kotlin.jvm.OooO0O0.OooOo<? super T, Boolean> predicate) {
        return o0ooOOo.OooOo0(iterable, predicate);
    }

    public static <T> T OooOo00(List<T> list) {
        return o0ooOOo.OooOo00(list);
    }

    public static <T> void OooOo0O(List<T> list) {
        o0Oo0oo.OooOo0O(list);
    }

    public static <T> kotlin.sequences.OooO0o_2<T> OooOo0o(Iterable<? extends T> iterable) {
        return o0OO00O.OooOo0o(iterable);
    }

    public static <T> T OooOoO(List<? extends T> list) {
        return o0OO00O.OooOoO(list);
    }

    public static <T> T OooOoOO(List<? extends T> list) {
        return o0OO00O.OooOoOO(list);
    }

    /**
     * index is passed as given; any bounds handling is left to o0OO00O.
     */
    public static <T> T OooOoo0(List<? extends T> list, int index) {
        return o0OO00O.OooOoo0(list, index);
    }

    /**
     * The raw Iterable and transform skip generic checks; all nine arguments, including limit,
     * flags and extra, are forwarded in order.
     */
    public static String OooOooo(Iterable iterable, CharSequence separator, CharSequence prefix,
            CharSequence postfix, int limit, CharSequence truncated, kotlin.jvm.OooO0O0.OooOo transform, int flags, Object extra) {
        return o0OO00O.OooOooo(iterable, separator, prefix, postfix, limit, truncated, transform, flags, extra);
    }

    public static <T> T Oooo000(List<? extends T> list) {
        return o0OO00O.Oooo000(list);
    }

    public static <T> T Oooo00O(List<? extends T> list) {
        return o0OO00O.Oooo00O(list);
    }

    public static <T> T Oooo00o(Iterable<? extends T> iterable) {
        return o0OO00O.Oooo00o(iterable);
    }

    public static <T> List<T> Oooo0OO(Iterable<? extends T> iterable) {
        return o0OO00O.Oooo0OO(iterable);
    }

    public static <T> Set<T> Oooo0oO(Iterable<? extends T> iterable) {
        return o0OO00O.Oooo0oO(iterable);
    }
}
