/*
 * Coroutine dispatcher that runs blocks by posting them to an Android Handler. Each instance is
 * paired with an immediate variant that skips posting when it is already on the handler's looper.
 * Equality and the hash depend only on the handler's identity.
 */
package app.core

import android.os.Handler
import android.os.Looper
import kotlin.coroutines.CoroutineContext

class HandlerDispatcher(
    private val handler: Handler,
    private val name: String?,
    private val immediate: Boolean
) : HandlerDispatcherBase(null) {

    @Volatile
    private var _immediate: HandlerDispatcher? = if (immediate) this else null

    /**
     * An immediate instance is its own immediate variant. A plain instance builds a new immediate
     * dispatcher, whose own field points back to itself.
     */
    private val immediateDispatcher = _immediate ?: HandlerDispatcher(handler, name, true).also {
        _immediate = it
    }

    /**
     * Plain dispatchers always post; the immediate one posts only when called from a thread other
     * than the handler's looper thread.
     */
    override fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return !immediate || Looper.myLooper() != handler.looper
    }

    override fun getImmediate(): MainDispatcher = immediateDispatcher

    override fun toString(): String = toStringInternal() ?: (name ?: handler.toString()).let { if (immediate) "$it.immediate" else it }

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        handler.post(block)
    }

    override fun equals(other: Any?): Boolean = other is HandlerDispatcher && other.handler === handler
    override fun hashCode(): Int = System.identityHashCode(handler)
}
