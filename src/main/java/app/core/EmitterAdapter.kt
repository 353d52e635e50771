/*
 * Bridges request callbacks into an Observable: each outcome is emitted as one RequestResult and
 * the stream is then completed, but only while the subscriber has not disposed.
 */
package app.core

import io.reactivex.ObservableEmitter

class EmitterAdapter(val emitter: ObservableEmitter<RequestResult<Any?, Any?>>) : RequestObserver<Any?, Any?> {

    override fun onPerformed(first: Any?, second: Any?) {
        if (!emitter.isDisposed) {
            emitter.onNext(RequestResult.Performed(first, second))
            emitter.onComplete()
        }
    }

    override fun onLost(value: Any?) {
        if (!emitter.isDisposed) {
            emitter.onNext(RequestResult.Lost(value))
            emitter.onComplete()
        }
    }
}
