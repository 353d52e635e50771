/*
 * Wraps an ItemCollection as a Kotlin Iterable by handing out its own iterator.
 */
package app.core

class ItemCollectionIterable internal constructor(@JvmField val items: ItemCollection<Any>) : Iterable<Any> {
    override operator fun iterator(): Iterator<Any> = items.iterator()
}
