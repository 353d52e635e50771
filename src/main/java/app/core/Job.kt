/*
 * Declares a cancellable job as a coroutine context element, with child attachment, completion
 * handlers, start and an activity check, keyed by its companion object.
 */
package app.core

import kotlin.Unit
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

interface Job : CoroutineContext.Element {
    /**
     * The companion is the context key, so context[Job] finds a Job in a CoroutineContext.
     */
    public companion object Key : CoroutineContext.Key<Job> {
        init {
            // touches the key of CoroutineExceptionHandler so that it is initialized first
            CoroutineExceptionHandler
        }
    }
    fun getCancellationException(): CancellationException
    fun attachChild(child: ControlListener): ErrorHandler
    fun cancel(cause: CancellationException? = null)
    fun invokeOnCompletion(onCancelling: Boolean = false, invokeImmediately: Boolean = true,
                           handler: Function1<Throwable?, Unit>): Disposable2
    fun isActive(): Boolean
    fun start(): Boolean
}
