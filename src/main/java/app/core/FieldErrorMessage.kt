/*
 * Marks a validation error as an error snackbar tied to a field key.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar
import com.google.android.material.snackbar.Snackbar

/**
 * A validation error of one input field, named by key. It stays until a FieldError with the same
 * key or a ClearErrorsMessage takes it away; a newer error for the key replaces it.
 */
class FieldErrorMessage(val message: ErrorMessage, val key: Any) : TextMessage(
    TextViewState(arrayListOf<Pair<TextViewState.Label, Int>>(TextViewState.Label.ImageLabel(message) to -1))
) {
    override val type: DxSnackbar.SnackbarType = DxSnackbar.SnackbarType.ERROR

    /**
     * LENGTH_INDEFINITE gives the snackbar no timeout, so it stays up until it is removed.
     */
    override val durationMillis: Int = Snackbar.LENGTH_INDEFINITE
}
