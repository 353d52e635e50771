/*
 * Sequence that yields nothing: each call returns a fresh empty iterator.
 */
package app.core

object EmptyIterable : Sequence<Nothing> {

    override fun iterator(): Iterator<Nothing> = emptyList<Nothing>().iterator()
}
