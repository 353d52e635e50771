/*
 * Base for a coroutine that serves as its own context element: its context is the parent context
 * plus itself, and resumeWith drives completion. resumeWith turns a result into a state and
 * completes it only once. If children are still running, the call returns early; otherwise
 * resumeWithResult completes with the final state, and subclasses may override that step.
 * Cancellation reaches subclasses only through the onCancelAction hook.
 */
package app.core

import kotlin.coroutines.CoroutineContext

abstract class CoroutineTask<T>(
    parentContext: CoroutineContext,
    initialUndecided: Boolean
) : CoroutineBase(initialUndecided), SuspendContinuation<T>, CoroutineHolder {

    val parentCoroutineContext: CoroutineContext = parentContext

    val internalContext: CoroutineContext = parentCoroutineContext + this

    final override val context: CoroutineContext
        get() = internalContext

    override val coroutineContext: CoroutineContext
        get() = internalContext

    final override fun resumeWith(result: Result<T>) {
        val finalizedSignal = makeCompletingOnce(toState(result, null))
        if (finalizedSignal === CompletionStates.completingWaitingChildren) {
            return
        }

        resumeWithResult(finalizedSignal)
    }

    final override fun handleCompletion(finalizedSignal: Any?) {
        if (finalizedSignal is ExceptionalCompletion) {
            val throwable = finalizedSignal.cause
            val handled = finalizedSignal._handled
        }
    }

    open fun resumeWithResult(finalizedSignal: Any?) {
        completeWith(finalizedSignal)
    }

    open fun onCancelAction() {}

    fun attachToParentJob() {
        // Attaches this task as a child of the job found in the parent context.
        attachToParent(parentCoroutineContext[Job])
    }

    final override fun handleCoroutineException(throwable: Throwable) {
        // The exception is reported with this task's combined context rather than the parent's
        // alone.
        handleCoroutineException(internalContext, throwable)
    }

    override val cancellationMessage: String
        get() = "${this::class.java.simpleName} was cancelled"

    final override fun onCancelled() {
        onCancelAction()
    }

    override fun describeState(): String {
        val useScheduler = useCoroutinesScheduler
        return super.describeState()
    }

    override fun isActive(): Boolean {
        return super.isActive()
    }
}
