package app.core

import kotlin.coroutines.CoroutineContext

/**
 * Holds a coroutine context, an array of capacity nulls, and a size that starts at zero.
 */
class ObjectRingBuffer(val context: CoroutineContext, capacity: Int) {
    var size: Int = 0
    var buffer: Array<Any?> = arrayOfNulls(capacity)

}
