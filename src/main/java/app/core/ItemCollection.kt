/*
 * Declares a generic collection that exposes nothing but an iterator.
 */
package app.core

interface ItemCollection<T> {

    fun iterator(): Iterator<T>
}
