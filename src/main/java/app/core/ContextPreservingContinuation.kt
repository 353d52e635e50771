package app.core

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.Continuation
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext

/**
 * Resumes the wrapped continuation with the recovered result while the thread context
 * elements of the continuation's context are installed.
 */
internal class ContextPreservingContinuation<in T>(context: CoroutineContext, continuation: Continuation<T>) : ContinuationBase<T>(context, continuation) {
    /**
     * The thread context elements of the caller are installed only for the duration of resumeWith.
     */
    override fun resumeWithResult(resultFromWorkers: Any?) {
        val result = resultFromWorkers.toResultInstance(continuation)
        val caller = continuation.context
        val oldValue = updateThreadContext(caller, null)
        try {
            continuation.resumeWith(result)
        } finally {
            restoreThreadContext(caller, oldValue)
        }
    }
}
