package kotlin

/**
 * An unsigned long.
 */
public inline class o000oOoO @PublishedApi internal constructor(@PublishedApi internal val OooO0oO: Long) : Comparable<o000oOoO> {

    /** Compares this value with the specified value for order. */
    override operator fun compareTo(other: o000oOoO): Int = OooO0O0(OooO0oO, other.OooO0oO)

    /**
     * Prints the unsigned decimal form, so a stored -1 prints as 18446744073709551615.
     */
    override fun toString(): String = OooO0OO(OooO0oO)

    public companion object OooO00o
}
