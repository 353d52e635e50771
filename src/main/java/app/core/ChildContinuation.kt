/*
 * Passes a job's cancellation on to one child task, either by letting a dispatched delegate
 * postpone it or by cancelling and then resuming the child.
 */
package app.core

class ChildContinuation(job: Job, child: CancellableTask<*>) :
    AbstractWrapper<Job?>(job) {
    @JvmField
    val child: CancellableTask<*> = child
    override fun invoke(cause: Any?) {
        invoke4(cause as Throwable?)
    }

    override fun invoke4(ex: Throwable?) {
        // The cause always comes from the job, whatever ex holds.
        val cancellationCause: Throwable = job.cancellationException
        // in resume mode 2 the delegate may take the cancellation over instead
        if (child.resumeMode == 2) {
            val dq: DispatchedContinuation<*>? = child.delegate as? DispatchedContinuation<*>
            val resumed: Boolean? = dq?.postponeCancellation(cancellationCause)
            if (resumed == true)
                return
        }
        // Reached when the mode is not 2, when the delegate is not a DispatchedContinuation, or
        // when the delegate did not take the cancellation.
        child.cancelWith(cancellationCause as Throwable?)
        child.resumeNow()
    }

    override fun toString(): String {
        return "ChildContinuation[$child]"
    }
}
