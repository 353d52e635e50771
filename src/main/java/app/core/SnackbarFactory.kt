package app.core

import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar

internal interface SnackbarFactory {
    /**
     * Both the message and the returned snackbar may be null.
     */
    fun createSnackbar(message: TextMessage?): DxSnackbar?
}
