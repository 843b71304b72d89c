/*
 * OooOo exposes a ByteArray as a read-only Collection of UByte values. Lookups convert the
 * unsigned element back to its byte form, and iteration converts each stored byte to a UByte in
 * array order.
 */
package kotlin

/**
 * An unsigned byte array.
 */
public inline class OooOo internal constructor(internal val storage: ByteArray) : Collection<UByte> {

    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun contains(element: UByte): Boolean = storage.contains(element.toByte())

    override fun containsAll(elements: Collection<UByte>): Boolean = elements.all { contains(it) }

    /**
     * Returns an iterator over the elements of this array.
     */
    override fun iterator(): kotlin.collections.Iterator<UByte> = Iterator(storage)

    private class Iterator(array: ByteArray) : kotlin.collections.Iterator<UByte> {
        private var index = 0
        private val array = array

        override fun hasNext(): Boolean = index < array.size

        override fun next(): UByte {
            if (index >= array.size) throw NoSuchElementException(index.toString())
            // The post-increment moves past the element just read; a stored byte of -1 is yielded
            // as 255u.
            return array[index++].toUByte()
        }
    }
}
