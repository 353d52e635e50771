/*
 * Base dispatcher with a task queue created on first use and a use counter that packs two kinds of
 * users into one Long. Confined users count in the low bits, and unconfined users count in units
 * of 2^32. Tasks are appended by enqueue and run one at a time by processNextEvent.
 */
package app.core

public abstract class EventLoopBase : kotlinx.coroutines.CoroutineDispatcher() {
    var useCount = 0L
    var shutdownRequested = false

    var eventQueue: TaskQueue<QueuedTask<*>>? = null

    /**
     * Runs the next queued task, if there is one.
     */
    fun processNextEvent(): Boolean {
        val queue = eventQueue ?: return false
        val task = queue.removeFirstOrNull() ?: return false
        task.run()
        return true
    }

    public open fun shutdown() {}
    fun enqueue(task: QueuedTask<*>) {
        val queue = eventQueue
        val newQueue = if (queue != null) queue else {
            val list = TaskQueue<QueuedTask<*>>(1)
            eventQueue = list
            list
        }
        newQueue.addLast(task)
    }

    fun decrementUseCount(unconfined: Boolean) {
        useCount -= useCountDelta(unconfined)
        if (useCount > 0) return
        // shutdown runs only when the count has dropped to zero or below and a shutdown was
        // requested.
        if (shutdownRequested) shutdown()
    }

    /**
     * Example: one unconfined increment adds 4294967296 and one confined increment adds 1, so a
     * count of 4294967297 means one user of each kind.
     */
    fun useCountDelta(unconfined: Boolean) = if (unconfined) 1L shl 32 else 1L

    fun incrementUseCount(unconfined: Boolean) {
        useCount += useCountDelta(unconfined)
        if (!unconfined) shutdownRequested = true
    }

    /**
     * True when at least one unconfined unit is counted.
     */
    val isUnused: Boolean get() = useCount >= useCountDelta(unconfined = true)
}
