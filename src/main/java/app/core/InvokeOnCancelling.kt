/*
 * Wraps a job and runs the handler at most once. invoke and cancel both go through a
 * compare-and-set of _invoked from 0 to 1. When cancellation is repeated or concurrent, only the
 * first call runs the handler, with that call's cause.
 */
package app.core

import kotlin.Unit
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class InvokeOnCancelling(
    job: Job,
    private val handler: Function1<Throwable?, Unit>
) : AbstractWrapper<Job>(job) {

    @JvmField
    @Volatile
    var _invoked: Int = 0

    override fun invoke(cause: Throwable?) {
        this.cancel(cause)
    }

    override fun cancel(cause: Throwable?) {
        if (invokedUpdater.compareAndSet(this, 0, 1)) {
            handler(cause)
        }
    }

    override fun toString(): String =
        "InvokeOnCancelling[" + InvokeOnCancelling::class.java.simpleName + '@' + ObjectBase.hexAddress(this) + ']'

    companion object {
        @JvmField
        val invokedUpdater: AtomicIntegerFieldUpdater<InvokeOnCancelling> =
            AtomicIntegerFieldUpdater.newUpdater(InvokeOnCancelling::class.java, "_invoked")
    }
}
