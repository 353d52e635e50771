/*
 * Keeps SelectionHolder elements in an array-backed binary min-heap ordered by compareTo, so the
 * smallest element sits at index 0. Each element records its own slot in index and its owning heap
 * in adapter. swap keeps those fields in step with every move, so removeAt can take out any
 * element by its stored index. Inserting sets both fields, and removing resets index to -1 and
 * adapter to null.
 */
package app.core

class BinaryHeap<T>
    where T : SelectionHolder, T : Comparable<T> {
    var items: Array<T?>? = null

    @Volatile
    var _size = 0

    /**
     * The array starts with 4 slots and doubles when full. For example, the fifth insert sees
     * _size 4 >= 4 and copies the array into 8 slots before placing the element at index 4.
     */
    fun insert(element: T) {
        element.adapter = this
        var array = items
        if (array == null) {
            @Suppress("UNCHECKED_CAST")
            array = arrayOfNulls<SelectionHolder>(4) as Array<T?>
            items = array
        } else if (_size >= array.size) {
            array = array.copyOf(_size * 2)
            items = array
        }

        val index = _size
        _size = index + 1
        array[index] = element
        element.index = index

        siftUp(index)
    }

    /**
     * Returns the smallest element, or null if nothing was inserted yet or every element has been
     * removed, since removal nulls the freed slot.
     */
    fun peek() = items?.get(0)

    /**
     * The last element moves into the hole and is then sifted up if it is smaller than its parent,
     * otherwise down toward its smaller child. The children of slot i sit at 2i+1 and 2i+2.
     */
    fun removeAt(indexToRemove: Int) : T {
        var index = indexToRemove
        val internalItems = items!!
        _size--
        if (index < _size) {
            swap(index, _size)
            // Integer division maps both children to one parent: slots 5 and 6 give parent 2.
            val parentIndex = (index - 1) / 2
            if (index > 0 && (internalItems[index]!! < internalItems[parentIndex]!!)) {
                swap(index, parentIndex)
                siftUp(parentIndex)
            } else {
                while (true) {
                    var highPriorityIndex = index * 2 + 1
                    if (highPriorityIndex < _size) {
                        val rightChildIndex = highPriorityIndex + 1
                        if (rightChildIndex < _size)
                            if (internalItems[rightChildIndex]!! < internalItems[highPriorityIndex]!!) {
                                highPriorityIndex = rightChildIndex
                            }
                        if (internalItems[index]!! > internalItems[highPriorityIndex]!!) {
                            swap(index, highPriorityIndex)
                            index = highPriorityIndex
                        } else break
                    } else break
                }
            }
        }
        // After the swap, the element being removed sits at the old last slot, which is cleared so
        // the array holds no stale reference.
        val removed = internalItems[_size]!!
        removed.adapter = null
        removed.index = -1
        internalItems[_size] = null
        return removed
    }

    fun siftUp(idx: Int) {
        var index = idx
        while (index > 0) {
            val items = items!!
            val parent = (index - 1) / 2
            if (items[parent]!! > items[index]!!) {
                swap(index, parent)
                index = parent
            } else {
                break
            }
        }
    }

    /**
     * Updates each moved element's index along with the array slot.
     */
    fun swap(idx1: Int, idx2: Int) {
        val items = items!!
        val tmp = items[idx2]!!
        val index = items[idx1]!!
        items[idx1] = tmp
        items[idx2] = index
        tmp.index = idx1
        index.index = idx2
    }
}
