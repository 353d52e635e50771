package app.core

/**
 * Keeps the keys produced by [keySelector] for the elements of [source] in [seenKeys].
 */
internal class DistinctIterator<T, K>(
    val source: Iterator<T>,
    val keySelector: Function1<T, K>
) : kotlin.collections.a<T>() {
    /**
     * A key is emitted only once, so elements with a duplicate key are skipped.
     */
    val seenKeys = HashSet<K>()
}
