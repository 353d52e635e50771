/*
 * Bounded ring-buffer queue in which producers and consumers coordinate through one packed 64-bit
 * state word, changed only by compare-and-set. Elements sit in an atomic array, indexed by running
 * position and mask. When the queue is full or closed, addLast reports it instead of blocking.
 * next() freezes the queue and publishes a copy of double capacity holding the live elements.
 * After the freeze, removals answer REMOVE_FROZEN and adds answer 1. A producer that reserved a
 * slot just before the freeze also writes its element into the copy.
 */
package app.core

import java.util.concurrent.atomic.AtomicLongFieldUpdater
import java.util.concurrent.atomic.AtomicReferenceArray
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

// State bits: 0..29 head index, 30..59 tail index, 60 frozen, 61 closed.
class LockFreeQueue<E : Any>(
    @JvmField val capacity: Int,
    @JvmField val singleConsumer: Boolean
) {

    /**
     * Maps a running index to a slot; with capacity 8 the mask is 7, so index 13 lands in slot 5.
     */
    @JvmField
    val mask: Int = capacity - 1

    // Copy of this queue made after it froze
    @Volatile
    @JvmField
    var _next: Any? = null

    @Volatile
    @JvmField
    var _state: Long = 0L

    @JvmField
    var array: AtomicReferenceArray<Any?> = AtomicReferenceArray(capacity)

    /**
     * Capacity must be a power of two within the 30-bit index fields: 8 and 7 gives 0 and passes,
     * while 6 and 5 gives 4 and fails.
     */
    init {
        check(mask <= 0x3fffffff)
        check((capacity and mask) == 0)
    }

    /**
     * Put by next() into a copy's slot when the original slot was still null, so the late producer
     * can find and replace it.
     */
    class IndexMarker(@JvmField val index: Int)

    // Returns 0 when added, 1 when frozen or full, 2 when closed.
    fun addLast(element: E): Int {
        while (true) {
            val state = _state
            if ((state and 0x3000000000000000L) != 0L) {
                return if ((state and 0x2000000000000000L) != 0L) 2 else 1
            }
            val head = (state and 0x3fffffffL).toInt()
            val tail = ((state and 0xfffffffc0000000L) shr 30).toInt()
            val mask = this.mask
            // Full one step early: with capacity 8, head 0 and tail 6, (6 + 2) and 7 is 0, which
            // equals the head slot, so at most capacity minus two elements fit.
            if (((tail + 2) and mask) == (head and mask)) return 1
            // With several consumers a tail slot may still hold an element whose head already
            // moved but which is not yet cleared; queues of 1024 or more that are at most half
            // full spin, others report full.
            if (!singleConsumer && array.get(tail and mask) != null) {
                if (capacity >= 1024 && ((tail - head) and 0x3fffffff) <= (capacity shr 1)) continue
                return 1
            }
            val newTail = (tail + 1) and 0x3fffffff
            // Reserves the slot by moving only the tail bits; the element is stored afterwards, so
            // consumers can meet a null slot between head and tail.
            if (stateUpdater.compareAndSet(this, state, (state and 0xfffffffc0000000L.inv()) or (newTail.toLong() shl 30))) {
                array.set(tail and mask, element)
                var queue = this
                // Carry the element into copies made while the queue froze
                while ((queue._state and 0x1000000000000000L) != 0L) {
                    queue = queue.next()
                    val slotValue = queue.array.get(queue.mask and tail)
                    // Only a marker with this exact index means the copy still waits for this
                    // element; anything else ends the walk.
                    if (slotValue is IndexMarker && slotValue.index == tail) {
                        queue.array.set(queue.mask and tail, element)
                    } else {
                        break
                    }
                }
                return 0
            }
        }
    }

    // Returns true when closed, false when already frozen.
    fun close(): Boolean {
        while (true) {
            val state = _state
            // An already closed queue answers true again; a frozen one cannot be closed and
            // answers false.
            if ((state and 0x2000000000000000L) != 0L) return true
            if ((state and 0x1000000000000000L) != 0L) return false
            if (stateUpdater.compareAndSet(this, state, state or 0x2000000000000000L)) return true
        }
    }

    val size: Int
        get() = _state.let { ((((it and 0xfffffffc0000000L) shr 30).toInt()) - (it and 0x3fffffffL).toInt()) and 0x3fffffff }

    fun isEmpty(): Boolean {
        val state = _state
        return (state and 0x3fffffffL).toInt() == ((state and 0xfffffffc0000000L) shr 30).toInt()
    }

    // Freezes this queue and returns its copy with doubled capacity.
    fun next(): LockFreeQueue<E> {
        while (true) {
            var state = _state
            // The frozen bit is set only once; a lost compare-and-set means the state moved, so it
            // is read again.
            if ((state and 0x1000000000000000L) == 0L) {
                val frozenState = state or 0x1000000000000000L
                if (!stateUpdater.compareAndSet(this, state, frozenState)) continue
                state = frozenState
            }
            while (true) {
                @Suppress("UNCHECKED_CAST")
                val existing = _next as LockFreeQueue<E>?
                if (existing != null) return existing
                // Elements keep their running indices, so in a copy of capacity 16, index 13 goes
                // to slot 13 instead of 5.
                val newQueue = LockFreeQueue<E>(capacity * 2, singleConsumer)
                var index = (state and 0x3fffffffL).toInt()
                val tail = ((state and 0xfffffffc0000000L) shr 30).toInt()
                while (true) {
                    val slot = index and mask
                    if (slot == (mask and tail)) break
                    val value = array.get(slot) ?: IndexMarker(index)
                    newQueue.array.set(newQueue.mask and index, value)
                    index++
                }
                // The copy keeps this queue's head and tail bits without the frozen bit, so it
                // accepts adds and removals.
                newQueue._state = state and 0x1000000000000000L.inv()
                // Only the first copy is published; the others loop, read _next and return the
                // winner, so all callers share one copy.
                nextUpdater.compareAndSet(this, null, newQueue)
            }
        }
    }

    // Returns the removed element, null when nothing can be taken, or REMOVE_FROZEN when frozen.
    fun removeFirstOrNull(): Any? {
        var element: Any? = null
        var newHeadBits = 0L
        while (true) {
            val state = _state
            if ((state and 0x1000000000000000L) != 0L) return REMOVE_FROZEN
            val head = (state and 0x3fffffffL).toInt()
            val mask = this.mask
            val headSlot = mask and head
            if ((((state and 0xfffffffc0000000L) shr 30).toInt() and mask) == headSlot) return null
            element = array.get(headSlot)
            // Null means a producer reserved the slot but has not stored into it yet; a single
            // consumer gives up, others retry.
            if (element == null) {
                if (singleConsumer) return null
                continue
            }
            // A marker stands for an element not yet written, so nothing is ready to take.
            if (element is IndexMarker) return null
            newHeadBits = ((head + 1) and 0x3fffffff).toLong()
            if (stateUpdater.compareAndSet(this, state, (state and 0x3fffffffL.inv()) or newHeadBits)) {
                array.set(this.mask and head, null)
                return element
            }
            // Only this consumer moves head, so the failed compare-and-set came from a producer or
            // a freeze; what remains is to move head, here or in a copy.
            if (singleConsumer) break
        }
        // Single consumer: move the head, following the copies if the queue froze meanwhile
        var queue = this
        while (true) {
            val state = queue._state
            val head = (state and 0x3fffffffL).toInt()
            // If the queue froze meanwhile, head is moved in the copy, where later removals read.
            if ((state and 0x1000000000000000L) != 0L) {
                queue = queue.next()
            } else {
                if (!stateUpdater.compareAndSet(queue, state, (state and 0x3fffffffL.inv()) or newHeadBits)) continue
                queue.array.set(queue.mask and head, null)
                return element
            }
        }
    }

    companion object {
        /**
         * Lets callers tell a frozen queue apart from null, which means nothing can be taken.
         */
        @JvmField
        val REMOVE_FROZEN = NamedSymbol("REMOVE_FROZEN")

        /**
         * Field updaters give compare-and-set on _next and _state; the JDK requires those fields
         * to be volatile.
         */
        @JvmField
        val nextUpdater = AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue::class.java, Any::class.java, "_next")

        @JvmField
        val stateUpdater = AtomicLongFieldUpdater.newUpdater(LockFreeQueue::class.java, "_state")
    }
}
