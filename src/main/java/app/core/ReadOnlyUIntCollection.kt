/*
 * Presents an IntArray as a collection of unsigned ints. Stored Ints are converted with toUInt and
 * queried UInts with toInt, so values match by bit pattern. All reads go through storage, and
 * every mutating method, including the iterator's remove, throws UnsupportedOperationException.
 */
package app.core

import kotlin.Unit
import java.util.Arrays
import java.util.NoSuchElementException

class ReadOnlyUIntCollection : MutableCollection<UInt> {

    // No backing array is ever attached, so every read of it sees null.
    private val storage: IntArray?
        get() = null

    override val size: Int
        get() = storage!!.size

    override fun contains(element: UInt): Boolean {
        // toInt keeps the bits, so 4294967295u is looked up as -1.
        return storage!!.contains(element.toInt())
    }

    override fun containsAll(elements: Collection<UInt>): Boolean {
        val array = storage!!
        // Widening to Collection<*> lets non-UInt entries, reachable through unchecked casts,
        // yield false instead of a ClassCastException. An empty elements collection yields true.
        return (elements as Collection<*>).all { it is UInt && array.contains(it.toInt()) }
    }

    override fun isEmpty(): Boolean = storage!!.isEmpty()

    override fun add(element: UInt): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun addAll(elements: Collection<UInt>): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun remove(element: UInt): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun removeAll(elements: Collection<UInt>): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun retainAll(elements: Collection<UInt>): Boolean = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    override fun clear(): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")

    override fun iterator(): MutableIterator<UInt> {
        return StorageIterator(storage!!)
    }

    override fun equals(other: Any?): Boolean {
        return other is ReadOnlyUIntCollection && storage == other.storage
    }

    /**
     * Arrays.hashCode returns 0 for a null array; otherwise it combines the element values.
     */
    override fun hashCode(): Int = Arrays.hashCode(storage)

    override fun toString(): String = "UIntArray(storage=" + Arrays.toString(storage) + ")"

    /**
     * Walks the array once with its own cursor. A new iterator starts again at 0.
     */
    class StorageIterator(val array: IntArray) : MutableIterator<UInt> {
        var index = 0

        override fun next(): UInt {
            val current = index
            // Past the end, it throws NoSuchElementException whose message is the current index.
            if (current >= array.size) {
                throw NoSuchElementException(index.toString())
            }
            index = current + 1
            // toUInt keeps the bits, so a stored -1 comes back as 4294967295u.
            return array[current].toUInt()
        }

        override fun hasNext(): Boolean = index < array.size

        override fun remove(): Unit = throw UnsupportedOperationException("Operation is not supported for read-only collection")
    }
}
