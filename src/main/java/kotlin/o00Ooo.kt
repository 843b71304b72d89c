/*
 * o00Ooo presents a ShortArray as a read-only Collection of o00Oo0 values. contains compares by
 * the wrapped raw Short, and iteration wraps each stored Short in an o00Oo0.
 */
package kotlin

/**
 * An unsigned short array.
 */
@ExperimentalUnsignedTypes
public inline class o00Ooo internal constructor(internal val storage: ShortArray) : Collection<o00Oo0> {

    override val size: Int get() = storage.size

    override fun isEmpty(): Boolean = storage.isEmpty()

    override fun contains(element: o00Oo0): Boolean = storage.contains(element.data)

    override fun containsAll(elements: Collection<o00Oo0>): Boolean = elements.all { contains(it) }

    /**
     * Returns an iterator over the elements of this array.
     */
    override fun iterator(): kotlin.collections.Iterator<o00Oo0> = Iterator(storage)

    private class Iterator(array: ShortArray) : kotlin.collections.Iterator<o00Oo0> {
        private var index = 0
        private val array = array

        override fun hasNext(): Boolean = index < array.size

        override fun next(): o00Oo0 {
            if (index >= array.size) throw NoSuchElementException(index.toString())
            // No bit conversion happens here, because o00Oo0 keeps the raw Short; its toString
            // masks with 0xFFFF, so a stored -1 prints as 65535.
            return o00Oo0(array[index++])
        }
    }
}
