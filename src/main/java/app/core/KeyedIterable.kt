/*
 * Iterable view in which each iterator() call wraps a fresh source iterator in a DistinctIterator
 * driven by keySelector.
 */
package app.core

class KeyedIterable<T, K>(
    private val source: ItemCollection<out T>,
    private val keySelector: Function1<in T, out K>
) : ItemCollection<T> {

    override fun iterator(): Iterator<T> = DistinctIterator(source.iterator(), keySelector)
}
