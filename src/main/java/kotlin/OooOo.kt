package kotlin

/**
 * An unsigned byte array.
 */
public inline class OooOo internal constructor(internal val storage: ByteArray) : Collection<UByte> {

    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    /**
     * Compares raw bytes, so UByte 255 matches a stored -1.
     */
    override fun contains(element: UByte): Boolean = storage.contains(element.toByte())

    override fun containsAll(elements: Collection<UByte>): Boolean = elements.all { contains(it) }

    /**
     * Returns an iterator over the elements of this array.
     */
    override fun iterator(): Iterator<UByte> = OooO00o(storage)

    /**
     * Keeps a reference to the same array with its own cursor starting at 0.
     */
    private class OooO00o(array: ByteArray) : Iterator<UByte> {
        private var OooO0o = 0
        private val OooO0oO = array

        override fun hasNext(): Boolean = OooO0o < OooO0oO.size

        override fun next(): UByte {
            // The message holds the index that was out of range.
            if (OooO0o >= OooO0oO.size) throw NoSuchElementException(OooO0o.toString())
            // Post-increment moves the cursor past the element just returned.
            return OooO0oO[OooO0o++].toUByte()
        }
    }
}
