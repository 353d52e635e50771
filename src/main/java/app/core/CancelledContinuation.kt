/*
 * Completion record for a cancelled continuation. When no cause is given, a CancellationException
 * naming the continuation is supplied. _resumed is a volatile int that resumedUpdater can
 * compare-and-set atomically.
 */
package app.core

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

class CancelledContinuation(
    continuation: Continuation<*>,
    cause: Throwable?,
    handled: Boolean
) : CompletedExceptionally(
    cause
        ?: CancellationException("Continuation $continuation was cancelled normally"),
    handled
) {
    @JvmField
    @Volatile
    var _resumed: Int = 0

    companion object {
        @JvmField
        val resumedUpdater: AtomicIntegerFieldUpdater<CancelledContinuation> =
            AtomicIntegerFieldUpdater.newUpdater(CancelledContinuation::class.java, "_resumed")
    }
}
