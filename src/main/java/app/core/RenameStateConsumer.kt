package app.core

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistDialog
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange
import io.reactivex.functions.Consumer

/**
 * The rename dialog's consumer of StateConsumer (its kind 25), split out so the dialog builds
 * without the hub's other kinds: each invalid status shows its own error text, and VALID is the
 * only status that enables the confirm button and restores full opacity.
 */
class RenameStateConsumer(private val dialog: RenameWatchlistDialog) : Consumer<RenameWatchlistExchange.State> {
    override fun accept(state: RenameWatchlistExchange.State) {
        when (state.status) {
            RenameWatchlistExchange.Status.INVALID_TOO_SHORT ->
                dialog.showError(R.string.rename_watchlist_dialog_hint_invalid_short)
            RenameWatchlistExchange.Status.INVALID_TOO_LONG ->
                dialog.showError(R.string.rename_watchlist_dialog_hint_invalid_long)
            RenameWatchlistExchange.Status.INVALID_EXISTED ->
                dialog.showError(R.string.rename_watchlist_dialog_hint_invalid_existed)
            RenameWatchlistExchange.Status.VALID -> with(dialog.binding) {
                okButton.isEnabled = true
                okButton.setTextColor(dialog.getFragmentColor(R.color.button_action_text))
                okButton.alpha = 1f
                editHint.text = dialog.getString(R.string.rename_watchlist_dialog_hint_new_name)
                editHint.setTextColor(dialog.getFragmentColor(R.color.input_label_focused_text))
                editContainer.setBackgroundResource(R.drawable.rename_field_background)
            }
        }
    }
}
