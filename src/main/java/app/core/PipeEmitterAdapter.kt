/*
 * Forwards pipe callbacks to an RxJava create emitter, which must be an
 * ObservableCreate.CreateEmitter or each call fails with a cast error. Items and completion are
 * dropped once the subscriber has disposed, while errors are passed on regardless. emitWrapped
 * hands the emitter a ListenerCancelAction built from the request emitter and the error context.
 */
package app.core

import com.fenvetro.aurora.mobile.pipes.errors.PipeException
import io.reactivex.internal.operators.observable.ObservableCreate

class PipeEmitterAdapter(
    val emitter: ResultEmitter,
    val errorContext: ErrorContext
) : PipeCallback {

    fun emitWrapped(requestEmitter: RequestEmitter) {
        val cancelAction = ListenerCancelAction(requestEmitter, errorContext)
        (emitter as ObservableCreate.CreateEmitter<*>).c(cancelAction)
    }

    override fun onComplete() {
        if (!(emitter as ObservableCreate.CreateEmitter<*>).isDisposed) {
            (emitter as ObservableCreate.CreateEmitter<*>).a()
        }
    }

    override fun onError(e: PipeException) {
        (emitter as ObservableCreate.CreateEmitter<*>).d(e)
    }

    override fun onNext(t: Any) {
        if (!(emitter as ObservableCreate.CreateEmitter<*>).isDisposed) {
            (emitter as ObservableCreate.CreateEmitter<Any>).onNext(t)
        }
    }
}
