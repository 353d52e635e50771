/*
 * Shows one snackbar message at a time and reports its dismissal. The current snackbar and message
 * are set only once the snackbar is shown, and are cleared when it is dismissed.
 */
package app.core

import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar
import com.google.android.material.snackbar.BaseTransientBottomBar

class SnackbarPresenter2(
    val snackbarFactory: SnackbarFactory,
    val onDismissed: (TextMessage, Int) -> Unit
) : MessagePresenter {

    var snackbar: DxSnackbar? = null

    var shownItem: TextMessage? = null

    override fun show(message: TextMessage) {
        // A message equal to the shown one only updates the text of the visible snackbar, so no
        // second bar appears.
        if (message == shownItem) {
            snackbar?.setText(message.text)
        } else {
            val newSnackbar = snackbarFactory.createSnackbar(message)
            val callback = object : BaseTransientBottomBar.BaseCallback<DxSnackbar>() {
                override fun onShown(transientBottomBar: DxSnackbar?) {
                    shownItem = message
                    snackbar = newSnackbar
                }

                override fun onDismissed(transientBottomBar: DxSnackbar?, event: Int) {
                    // The dismiss event code is passed on with the message, then the state is
                    // cleared so the next show builds a new snackbar.
                    shownItem?.let { shown ->
                        this@SnackbarPresenter2.onDismissed(shown, event)
                    }
                    snackbar = null
                    shownItem = null
                }
            }
            newSnackbar.addCallback(callback)
            newSnackbar.show()
        }
    }

    override fun hide() {
        // The lambda reads snackbar again after 200 ms, so it dismisses whatever bar is current
        // then. It does nothing if that bar has already been cleared.
        snackbar?.view?.postDelayed({ snackbar?.dismiss() }, SHOW_TIME_MILLIS)
    }

    private companion object {

        const val SHOW_TIME_MILLIS = 200L
    }
}
