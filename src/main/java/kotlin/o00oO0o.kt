@file:JvmName("o00oO0o")

package kotlin

/**
 * Compares two unsigned [Int] values.
 * Returns zero if the values are equal, a negative number if the first is less than the second,
 * or a positive number if it is greater.
 */
public fun uintCompare(v1: Int, v2: Int): Int = (v1 xor Int.MIN_VALUE).compareTo(v2 xor Int.MIN_VALUE)

/**
 * Compares two unsigned [Long] values.
 * Returns zero if the values are equal, a negative number if the first is less than the second,
 * or a positive number if it is greater.
 */
public fun ulongCompare(v1: Long, v2: Long): Int = (v1 xor Long.MIN_VALUE).compareTo(v2 xor Long.MIN_VALUE)

public fun ulongToString(v: Long): String = ulongToString(v, 10)

/**
 * Formats [v] as an unsigned value in the given [base].
 *
 * @param base must be in range `[2, 36]`, otherwise an exception is thrown.
 */
public fun ulongToString(v: Long, base: Int): String {
    // A non-negative signed value already equals its unsigned value.
    if (v >= 0) return v.toString(base)

    // Halve first so the division stays within the signed range, then correct the remainder.
    var quotient = ((v ushr 1) / base) shl 1
    // Overflow wraps mod 2^64, so the difference is still exact. For v=-1 in base 10, the quotient
    // is 1844674407370955160 and rem is 15.
    var rem = v - quotient * base
    // rem is below 2*base. One correction gives rem=5 and quotient 1844674407370955161, printed as
    // "18446744073709551615".
    if (rem >= base) {
        rem -= base
        quotient += 1
    }
    return quotient.toString(base) + rem.toString(base)
}
