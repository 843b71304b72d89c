/*
 * Oooo0 wraps an IntArray as a read-only Collection of UInt. contains compares the element by its
 * raw Int bits, and the private iterator converts each stored Int to a UInt in order.
 */
package kotlin

/**
 * An unsigned int array.
 */
public inline class Oooo0 internal constructor(internal val storage: IntArray) : Collection<UInt> {

    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun contains(element: UInt): Boolean = storage.contains(element.toInt())

    override fun containsAll(elements: Collection<UInt>): Boolean = elements.all { contains(it) }

    /**
     * Returns an iterator over the elements of this array.
     */
    override fun iterator(): kotlin.collections.Iterator<UInt> = Iterator(storage)

    private class Iterator(array: IntArray) : kotlin.collections.Iterator<UInt> {
        private var index = 0
        private val array = array

        override fun hasNext(): Boolean = index < array.size

        override fun next(): UInt {
            if (index >= array.size) throw NoSuchElementException(index.toString())
            // A stored -1 is yielded as 4294967295u; once the array is exhausted, next throws
            // NoSuchElementException carrying the index.
            return array[index++].toUInt()
        }
    }
}
