/*
 * Builds one DxSnackbar that shows the given TextMessage.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar

interface SnackbarFactory {
    fun createSnackbar(message: TextMessage): DxSnackbar
}
