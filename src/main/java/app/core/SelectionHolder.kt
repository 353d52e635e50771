/*
 * Contract that holds a mutable selected index and an optional adapter reference.
 */
package app.core

interface SelectionHolder {
    var index: Int
    var adapter: BinaryHeap<*>?
}
