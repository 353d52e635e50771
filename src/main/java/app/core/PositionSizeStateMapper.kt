package app.core

import io.reactivex.functions.BiFunction

/**
 * Builds the size field's state; on every combination the size goes to the model and the size
 * and options are kept by the presenter.
 */
internal class PositionSizeStateMapper(private val presenter: ContextPositionPresenter) :
    BiFunction<String, PositionSizeViewModel.PositionSizeOptions, PositionSizeViewModel.State> {
    override fun apply(
        positionSize: String,
        options: PositionSizeViewModel.PositionSizeOptions
    ): PositionSizeViewModel.State {
        presenter.model.positionSize = positionSize
        presenter.savedValue = positionSize
        presenter.inputListener = options
        return PositionSizeViewModel.State(positionSize, options)
    }
}
