/*
 * Iterates source in comparator order by copying it to a new list and sorting that list on each
 * iterator() call.
 */
package app.core

class SortedSequence(private val source: ItemCollection<Any>, private val comparator: Comparator<Any>) : ItemCollection<Any> {
    override fun iterator(): Iterator<Any> {
        return source.toMutableList().apply { sortWith(comparator) }.iterator()
    }
}
