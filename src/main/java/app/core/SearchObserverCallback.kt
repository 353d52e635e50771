/*
 * Bridges order editor summary events into an Rx emitter. A summary is acted on only when its
 * editor matches the presenter's model and the emitter is still live. It then emits size options
 * with the model's hint, a decimal input type, blank text and zero.
 */
package app.core

import android.text.InputType
import io.reactivex.ObservableEmitter

/**
 * Sends the size input's options each time the model's editor loads a validation: the model's lot
 * size hint as the lot size text and decimal number input; the position size is put in as hint later.
 */
internal class SearchObserverCallback(
    private val presenter: ContextPositionPresenter,
    private val emitter: ObservableEmitter<PositionSizeViewModel.PositionSizeOptions>
) : DefaultOrderListener(0) {

    override fun onSummaryLoaded(model: OrderEditorPresenter) {
        if (presenter.model.matches(model) && !emitter.isDisposed) {
            // Digits plus a decimal point, so fractional sizes can be typed.
            val inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            emitter.onNext(PositionSizeViewModel.PositionSizeOptions(presenter.model.hint, inputType, "", 0))
        }
    }
}
