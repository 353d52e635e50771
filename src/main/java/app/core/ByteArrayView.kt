/*
 * Presents a ByteArray as a read-only Collection of UnsignedByte, keeping the array itself rather
 * than a copy, so later writes to it show through. Membership tests compare each element's data
 * against the stored bytes, and iteration walks the array by position.
 */
package app.core

import com.google.android.gms.internal.measurement.c
import java.util.NoSuchElementException

class ByteArrayView(private val storage: ByteArray) : Collection<UnsignedByte> {

    override fun contains(element: UnsignedByte): Boolean {
        return storage.contains(element.data)
    }

    override fun containsAll(elements: Collection<UnsignedByte>): Boolean {
        // Casting to Collection<*> lets the is-check reject elements of other types; an empty
        // argument returns true.
        return (elements as Collection<*>).all { it is UnsignedByte && storage.contains(it.data) }
    }

    // Compares the backing arrays by reference, not by content.
    override fun equals(other: Any?): Boolean {
        return other is ByteArrayView && storage == other.storage
    }


    override fun hashCode(): Int {
        return storage.contentHashCode()
    }

    override fun toString(): String {
        return "UByteArray(storage=" + storage.contentToString() + ")"
    }


    override fun isEmpty(): Boolean {
        return storage.isEmpty()
    }

    override fun iterator(): Iterator<UnsignedByte> {
        return ByteIterator(storage)
    }

    override val size: Int get() = storage.size

    class ByteIterator(val storage: ByteArray) : c(1) {
        var index = 0
        override fun hasNext(): Boolean = index < storage.size
        override fun a(): Byte {
            // Reading past the end throws with the failing index as the message, for example "3"
            // for a three-byte array.
            if (index >= storage.size) throw NoSuchElementException(index.toString())
            return storage[index++]
        }
    }
}
