/*
 * Adapts pipe error callbacks to an Rx emitter: errors and failures are both forwarded as
 * ErrorData carrying only the message, and the EMPTY error produces no emission. This class only
 * calls onNext, so it never ends the stream.
 */
package app.core

import com.fenvetro.pipestone.api.util.ErrorTO
import io.reactivex.ObservableEmitter as ResultEmitter
import app.core.PipeErrorHandler as ErrorHandler

internal class ErrorHandlerAdapter(private val emitter: ResultEmitter<ErrorData>) : ErrorHandler() {

    override fun onError(error: ErrorTO) {
        if (error != ErrorTO.EMPTY) {
            emitter.onNext(
                ErrorData(
                    error.message
                )
            )
        }
    }

    override fun onFailure(error: ErrorTO) {
        if (error != ErrorTO.EMPTY) {
            emitter.onNext(ErrorData(error.message))
        }
    }
}
