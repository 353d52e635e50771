/*
 * Job that creates a coroutine from the block when it is constructed and starts it in onStart by
 * resuming it through the context's interceptor.
 */
package app.core

import kotlin.coroutines.CoroutineContext

class ScopedCoroutine(
    context: CoroutineContext,
    block: Function2<CoroutineScope2, Continuation2<Unit2>, Any?>
) : StandaloneJob(context, false) {
    private val continuation: Continuation2<Unit2> = EntryPoints.createCoroutine(block, this, this)

    override fun onStart() {
        try {
            ResumeHelpers.resumeCancellableWith(EntryPoints.intercepted(continuation), Unit2, null, 2)
        } catch (throwable: Throwable) {
            resumeWith(EntryPoints.createFailure(throwable))
        }
    }
}
