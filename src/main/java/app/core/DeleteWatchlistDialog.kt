/*
 * Cancelable confirmation dialog whose OK button runs the delete action taken from the given
 * provider and whose cancel button only dismisses. Its title, message and button labels come from
 * string resources, and the title is filled in with the screen data's name.
 */
package app.core

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.generic.dialog.BaseConfirmationDialogFragment

class DeleteWatchlistDialog(val deleteRequest: WatchlistDataProvider): BaseConfirmationDialogFragment() {

    init {
        this.isCancelable = true
        this.addOkAndDismissListener(deleteRequest.deleteAction)
        this.addCancelAndDismissListener(dismissOnCancel)
    }

    override fun getCancelText(): String {
        return getString(R.string.private_watchlist_delete_confirmation_cancel)
    }

    override fun getOkText(): String {
        return getString(R.string.private_watchlist_delete_confirmation_delete)
    }

    override fun getMessage(): String {
        return getString(R.string.private_watchlist_delete_confirmation_text)
    }

    override fun getTitle(): String {
        return getString(R.string.private_watchlist_delete_confirmation_title,
                deleteRequest.screenData.name)
    }
}
