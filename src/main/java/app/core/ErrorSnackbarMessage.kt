/*
 * Wraps an error message as snackbar text that carries the error type.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar

/**
 * An error shown in a snackbar with the error's own text.
 */
class ErrorSnackbarMessage(val message: ErrorMessage) : TextMessage(
    TextViewState(arrayListOf<Pair<TextViewState.Label, Int>>(TextViewState.Label.ImageLabel(message) to -1))
) {
    /**
     * Overrides the type so ErrorSnackbarConsumer passes ERROR on to the message display.
     */
    override val type: DxSnackbar.SnackbarType = DxSnackbar.SnackbarType.ERROR
}
