package kotlin

/**
 * An unsigned int array.
 */
public inline class Oooo0 internal constructor(internal val storage: IntArray) : Collection<UInt> {

    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    /**
     * Compares raw ints, so UInt 4294967295 matches a stored -1.
     */
    override fun contains(element: UInt): Boolean = storage.contains(element.toInt())

    override fun containsAll(elements: Collection<UInt>): Boolean = elements.all { contains(it) }

    /**
     * Returns an iterator over the elements of this array.
     */
    override fun iterator(): Iterator<UInt> = OooO00o(storage)

    private class OooO00o(array: IntArray) : Iterator<UInt> {
        private var OooO0o = 0
        private val OooO0oO = array

        override fun hasNext(): Boolean = OooO0o < OooO0oO.size

        override fun next(): UInt {
            // The message holds the index that was out of range.
            if (OooO0o >= OooO0oO.size) throw NoSuchElementException(OooO0o.toString())
            return OooO0oO[OooO0o++].toUInt()
        }
    }
}
