/*
 * Bridges a request observer to a Single, delivering both Performed and Lost as a success value.
 */
package app.core

import io.reactivex.SingleEmitter

internal class EmitterObserver(private val emitter: SingleEmitter<RequestResult<Any, Any>>) : RequestObserver<Any, Any> {

    override fun onPerformed(request: Any, response: Any) {
        // Skipped once disposed, so a late result is not pushed into a Single nobody observes.
        if (!emitter.isDisposed) emitter.onSuccess(RequestResult.Performed(request, response))
    }

    override fun onLost(request: Any) {
        if (!emitter.isDisposed) emitter.onSuccess(RequestResult.Lost(request))
    }

}
