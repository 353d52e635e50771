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
        // Equality with the shown message only updates the text, also before it appears.
        if (message == shownItem) {
            snackbar?.setText(message.text)
        } else {
            val newSnackbar = snackbarFactory.createSnackbar(message)
            shownItem = message
            snackbar = newSnackbar
            val callback = object : BaseTransientBottomBar.BaseCallback<DxSnackbar>() {
                override fun onDismissed(transientBottomBar: DxSnackbar?, event: Int) {
                    // Only the current snackbar's dismissal is reported, before it is cleared, so
                    // the same message asked for again at once only keeps its text.
                    if (snackbar === newSnackbar) {
                        this@SnackbarPresenter2.onDismissed(message, event)
                        if (snackbar === newSnackbar) {
                            snackbar = null
                            shownItem = null
                        }
                    }
                }
            }
            newSnackbar.addCallback(callback)
            newSnackbar.show()
        }
    }

    override fun hide() {
        // Dismissal waits 200 ms, and the snackbar is read again at that time, so the one shown
        // then is closed.
        snackbar?.view?.postDelayed({ snackbar?.dismiss() }, SHOW_TIME_MILLIS)
    }

    private companion object {

        const val SHOW_TIME_MILLIS = 200L
    }
}
