/*
 * Copies a collection into an Object array, either a new one or one the caller supplies, following
 * the Collection.toArray contract. Both methods size the array from collection.size but follow the
 * iterator: extra elements grow the array and missing ones trim it. A collection that changes
 * during the copy therefore still yields exactly the elements that were iterated.
 */
package app.core

object CollectionArrays {

    /**
     * Shared zero-length result for empty input, so no new array is allocated.
     */
    val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

    fun collectionToArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                var result = arrayOfNulls<Any>(size)
                var index = 0
                while (true) {
                    result[index++] = iterator.next()
                    if (index >= result.size) {
                        if (!iterator.hasNext()) return result
                        // the collection yielded more elements than its size reported: grow by half
                        var newSize = (index * 3 + 1) ushr 1
                        // A length not above index means the multiplication overflowed, so the
                        // length is capped at Int.MAX_VALUE - 2, and the method throws once that
                        // cap is already reached.
                        if (newSize <= index) {
                            if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                            newSize = Int.MAX_VALUE - 2
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        // Fewer elements than reported: size 5 with only 3 yielded returns a
                        // 3-element copy.
                        return result.copyOf(index)
                    }
                }
            }
        }
        return EMPTY_ARRAY
    }

    fun collectionToTypedArray(collection: Collection<*>, destination: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            // As in toArray(T[]), a null in slot 0 marks where the (empty) content ends.
            if (destination.isNotEmpty()) destination[0] = null
            return destination
        }
        val iterator = collection.iterator()
        if (iterator.hasNext()) {
            // Reuses destination when it is large enough; otherwise reflection creates an array of
            // destination's component type with exactly size slots.
            @Suppress("UNCHECKED_CAST")
            var result: Array<Any?> = if (size <= destination.size) destination else
                java.lang.reflect.Array.newInstance(destination.javaClass.componentType, size) as Array<Any?>
            var index = 0
            while (true) {
                result[index++] = iterator.next()
                if (index >= result.size) {
                    if (!iterator.hasNext()) return result
                    // the collection yielded more elements than its size reported: grow by half
                    var newSize = (index * 3 + 1) ushr 1
                    if (newSize <= index) {
                        if (index >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                        newSize = Int.MAX_VALUE - 2
                    }
                    result = result.copyOf(newSize)
                } else if (!iterator.hasNext()) {
                    if (result === destination) {
                        // The null marks the end inside a larger caller array: 3 elements in a
                        // length-5 destination leave slot 3 null and slot 4 untouched.
                        destination[index] = null
                        return destination
                    }
                    return result.copyOf(index)
                }
            }
        }
        if (destination.isNotEmpty()) destination[0] = null
        return destination
    }
}
