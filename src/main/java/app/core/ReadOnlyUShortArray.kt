/*
 * Exposes unsigned short values as a read-only Collection of UShortValue, whose iteration runs
 * through the nested UShortIterator over a ShortArray.
 */
package app.core

import java.util.Arrays

class ReadOnlyUShortArray : Collection<UShortValue> {

    override val size: Int
        get() = (null as kotlin.Array<Any?>).size

    override fun iterator(): Iterator<UShortValue> = UShortIterator(null as ShortArray)

    /**
     * Walks storage from index 0, returning each short once and throwing NoSuchElementException,
     * with the failing index as its message, once it is exhausted.
     */
    class UShortIterator(val storage: ShortArray) : com.google.android.gms.internal.measurement.c(4) {
        private var index = 0

        override fun hasNext() = index < storage.size

        override fun d(): Short {
            if (index < storage.size)
                return storage[index++]
            else
                throw NoSuchElementException(index.toString())
        }
    }

    override fun contains(element: UShortValue): Boolean = (null as ShortArray).contains(element.value)

    /**
     * Every element must be a UShortValue whose value is found; an empty collection passes.
     */
    override fun containsAll(elements: Collection<UShortValue>): Boolean =
        (elements as Collection<*>).all { it is UShortValue && (null as ShortArray).contains(it.value) }

    override fun isEmpty(): Boolean = (null as kotlin.Array<Any?>).size == 0

    override fun equals(other: Any?): Boolean = other is ReadOnlyUShortArray

    override fun hashCode(): Int = Arrays.hashCode(null as ShortArray?)

    override fun toString(): String = "UShortArray(storage=${Arrays.toString(null as ShortArray?)})"
}
