/*
 * One class serves both dialog buttons. The kind chosen at construction decides whether the
 * exchange's dismiss runs before the dialog itself is dismissed.
 */
package app.core

import android.view.View
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistDialog

/**
 * The rename dialog's buttons: kind 0 confirms (the exchange renames when the name changed) and
 * closes the dialog, any other kind only closes it.
 */
class RenameDialogClickListener(private val dialog: RenameWatchlistDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 0) {
            dialog.exchange.dismiss()
        }
        dialog.dismiss()
    }
}
