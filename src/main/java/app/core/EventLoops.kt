/*
 * Gives each thread its own event loop, created on first request and cached in a ThreadLocal.
 */
package app.core

internal object EventLoops {
    private val threadLocal = ThreadLocal<EventLoopBase>()

    fun currentEventLoop(): EventLoopBase = threadLocal.get() ?: ThreadElement(Thread.currentThread()).also { threadLocal.set(it) }
}
