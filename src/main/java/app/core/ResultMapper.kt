package app.core

import io.reactivex.functions.Function3

/**
 * The close screen's state from the margin, the quantity text and the last close request result:
 * Loading while the request runs, content otherwise; a cancelled request first closes the screen.
 */
class ResultMapper(private val closeScreen: () -> kotlin.Unit) :
    Function3<TextViewState, String, RxOptional<OrderEditorRequester.EditorResult>, WatchlistContract.State> {
    override fun apply(
        margin: TextViewState,
        positionQuantity: String,
        positionCloseAction: RxOptional<OrderEditorRequester.EditorResult>
    ): WatchlistContract.State = when (positionCloseAction.value) {
        OrderEditorRequester.EditorResult.Loading -> WatchlistContract.State.Loading
        OrderEditorRequester.EditorResult.Cancelled -> {
            closeScreen()
            WatchlistContract.State.Content(margin, positionQuantity)
        }
        else -> WatchlistContract.State.Content(margin, positionQuantity)
    }
}
