/*
 * Fans each pipe callback event out to every registered listener; each dispatch iterates over a
 * copy of the set, so listeners may add or remove themselves during a callback.
 */
package app.core

import com.fenvetro.aurora.mobile.pipes.errors.PipeException

class CompositeCallback<Resp> : PipeCallback<Resp> {
    val listeners = mutableSetOf<PipeCallback<Resp>>()

    override fun onComplete() = listeners.toList().forEach { it.onComplete() }
    override fun onError(error: PipeException) = listeners.toList().forEach { it.onError(error) }
    override fun onNext(response: Resp) = listeners.toList().forEach { it.onNext(response) }
}
