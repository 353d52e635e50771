package app.core

/**
 * Returns a sequence containing only elements matching the given [predicate].
 */
fun <T> ItemCollection<T>.filter(predicate: Function1<T, Boolean>): ItemCollection<T> {
    // Lazy; the predicate runs only when the result is iterated.
    return kotlin.sequences.FilteringSequence(this, true, predicate)
}

/**
 * Returns a sequence containing the results of applying the given [transform] function
 * to each element in the original sequence.
 */
fun <T, R> ItemCollection<T>.map(transform: Function1<T, R>): ItemCollection<R> {
    // Lazy; transform runs again on every iteration.
    return kotlin.sequences.TransformingSequence(this, transform)
}

/**
 * Returns a [List] containing all elements.
 *
 * The operation is _terminal_.
 */
public fun <T> ItemCollection<T>.toList(): List<T> {
    // Iterates the whole collection once, copies it, then passes the copy through sanitizeList.
    return EntryPoints.sanitizeList(this.toMutableList())
}

/**
 * Returns a [MutableList] filled with all elements of this sequence.
 *
 * The operation is _terminal_.
 */
public fun <T> ItemCollection<T>.toMutableList(): MutableList<T> {
    return toCollection(ArrayList<T>())
}

/**
 * The cast is unchecked, so a wrong element type fails later, where the element is used.
 */
private fun <R, C : MutableList<in R>> ItemCollection<*>.toCollection(destination: C): C {
    for (item in this) {
        destination.add(item as R)
    }
    return destination
}
