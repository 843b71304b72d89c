package kotlin

/**
 * An unsigned short.
 */
public inline class o00Oo0 @PublishedApi internal constructor(@PublishedApi internal val data: Short) : Comparable<o00Oo0> {

    /** Compares this value with the specified value for order. */
    override operator fun compareTo(other: o00Oo0): Int =
        (data.toInt() and 0xFFFF).compareTo(other.data.toInt() and 0xFFFF)

    /**
     * The mask reads the short as 0..65535, so -1 prints as 65535. compareTo uses the same mask.
     */
    override fun toString(): String = (data.toInt() and 0xFFFF).toString()

    public companion object
}
