package app.core

/**
 * Keeps the keys produced by [keySelector] for the elements of [source] in [seenKeys].
 */
internal class DistinctIterator<T, K>(
    val source: Iterator<T>,
    val keySelector: Function1<T, K>
) : AbstractIterator<T>() {
    /**
     * A key is emitted only once, so elements with a duplicate key are skipped.
     */
    val seenKeys = HashSet<K>()

    override fun computeNext() {
        while (source.hasNext()) {
            val next = source.next()
            if (seenKeys.add(keySelector(next))) {
                setNext(next)
                return
            }
        }
        done()
    }
}
