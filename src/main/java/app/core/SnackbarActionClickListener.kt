/*
 * Binds one snackbar action to its button click. The action's callback runs first, and the
 * snackbar is dismissed only after the callback returns.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.google.android.material.snackbar.Snackbar

/**
 * The action button of the all-watchlists snackbar: runs the message's action, then closes the
 * snackbar.
 */
class SnackbarActionClickListener(
    private val action: AllWatchlistSnackbar.Action,
    private val snackbar: Snackbar
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The callback runs before dismiss, so a callback that throws leaves the snackbar on
        // screen.
        action.callback.invoke()
        snackbar.dismiss()
    }
}
