/*
 * Presents a LongArray as a read-only Collection of UnsignedLong, matching elements by their raw
 * long value and iterating through StorageIterator, which walks the array by index.
 */
package app.core

import java.util.Arrays

class ReadOnlyULongArray : Collection<UnsignedLong> {

    // The backing array is never assigned, so every access to it sees null.
    private val storage: LongArray? = null

    override val size: Int
        get() = storage!!.size

    override fun contains(element: UnsignedLong): Boolean {
        val value = element.value
        return ArrayUtils.contains(storage!!, value)
    }

    override fun containsAll(elements: Collection<UnsignedLong>): Boolean {
        val array = storage!!
        if (elements.isEmpty()) {
            return true
        }
        // The cast lets a caller's collection contain non-UnsignedLong entries; any such entry
        // makes the result false.
        return (elements as Collection<*>).all { it is UnsignedLong && ArrayUtils.contains(array, it.value) }
    }

    override fun isEmpty(): Boolean = storage!!.isEmpty()

    override fun iterator(): Iterator<UnsignedLong> = StorageIterator(storage!!)

    override fun equals(other: Any?): Boolean = other is ReadOnlyULongArray && storage == other.storage

    /**
     * Arrays.hashCode gives 0 for a null array and otherwise hashes the contents.
     */
    override fun hashCode(): Int = Arrays.hashCode(storage)

    override fun toString(): String = "ULongArray(storage=${Arrays.toString(storage)})"

    /**
     * The index starts at 0; c() returns the element at the index and then advances it.
     */
    class StorageIterator(val array: LongArray) : com.google.android.gms.internal.measurement.c(3) {
        var index: Int = 0

        override fun c(): Long {
            val current = index
            // With a two-element array, successive calls return array[0] and array[1], and the
            // third throws NoSuchElementException with message "2".
            if (current >= array.size) {
                throw NoSuchElementException(index.toString())
            }
            index = current + 1
            return array[current]
        }

        override fun hasNext(): Boolean = index < array.size
    }
}
