package kotlin

/**
 * An unsigned long.
 */
public inline class o000oOoO @PublishedApi internal constructor(@PublishedApi internal val data: Long) : Comparable<o000oOoO> {

    /** Compares this value with the specified value for order. */
    override operator fun compareTo(other: o000oOoO): Int = ulongCompare(data, other.data)

    /**
     * Prints the unsigned decimal form, so a stored -1 prints as 18446744073709551615.
     */
    override fun toString(): String = ulongToString(data)

    public companion object
}
