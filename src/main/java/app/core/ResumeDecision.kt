/*
 * Resumes a coroutine either inline or through its dispatcher, decided by an atomic flag. If the
 * result arrives while the flag is 0, the flag becomes 2 and the call returns without dispatching.
 * If the flag is 1, the wrapped result is dispatched to the intercepted continuation. A second
 * resume throws.
 */
package app.core

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted

class ResumeDecision<T>(
    context: CoroutineContext,
    uCont: Continuation<T>
) : ContinuationTask<T>(context, uCont) {
    @JvmField
    @Volatile
    var _decision: Int = 0

    override fun resume(value: Any?) = resumeWithResult(value)

    override fun resumeWithResult(value: Any?) {
        // 0 = undecided, 1 = suspended, 2 = resumed
        while (true) {
            when (_decision) {
                // A failed compare-and-set means the flag changed concurrently, so the loop
                // rereads it.
                0 -> if (decisionUpdater.compareAndSet(this, 0, 2)) return

                1 -> break

                else -> error("Already resumed")
            }
        }

        DispatchUtils.dispatch(continuation.intercepted(), wrapResult(value, continuation))
    }

    companion object {
        private val decisionUpdater = AtomicIntegerFieldUpdater.newUpdater(
            ResumeDecision::class.java,
            ResumeDecision<Any>::_decision.name
        )
    }
}
