/*
 * One consumer serves two streams of the private watchlists fragment, split by kind. Kind 1
 * ignores everything except Select events and presses back on the activity for those. Every other
 * kind treats its value as a WatchlistChange and builds a snackbar message from localized strings.
 * It then hands the message to the fragment's snackbar, if there is one.
 */
package app.core

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment
import io.reactivex.functions.Consumer

/**
 * The private watchlists screen's two streams: kind 0 shows each change on the snackbar (a
 * duplicate offers to open the copy), kind 1 leaves the screen once a watchlist is selected.
 */
class WatchlistEventConsumer(private val fragment: PrivateWatchlistsFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        if (kind == 1) {
            if (value is WatchlistEvent.Select) {
                // requireActivity throws if the fragment is no longer attached when the Select
                // arrives.
                fragment.requireActivity().onBackPressed()
            }
            return
        }
        // Every kind other than 1 ends up here, so its stream must emit only WatchlistChange
        // values, or the cast throws ClassCastException.
        val message = when (val change = value as WatchlistChange) {
            is WatchlistChange.Renamed -> success(fragment.getString(R.string.watch10_watchlist_renamed, change.toName), null)
            is WatchlistChange.Deleted -> success(fragment.getString(R.string.watch10_watchlist_deleted, change.watchlist.name), null)
            is WatchlistChange.Duplicated -> success(
                fragment.getString(R.string.watch10_watchlist_duplicated, change.toWatchlist.name),
                AllWatchlistSnackbar.Action(
                    R.string.watch10_open,
                    ResultProvider(PrivateWatchlistsFragment.MessageActionDuplicateOpenCallback(fragment, change.toWatchlist))
                )
            )
            is WatchlistChange.Failure -> AllWatchlistSnackbar.Message(
                fragment.getString(R.string.watch10_watchlist_change_failed), null, AllWatchlistSnackbar.Message.Type.FAILURE
            )
        }
        // If the fragment holds no snackbar, the message is dropped silently.
        fragment.snackbar?.showMessage(message)
    }

    /**
     * All success messages share the SUCCESS type and differ only in their text and optional
     * action.
     */
    private fun success(text: String, action: AllWatchlistSnackbar.Action?) =
        AllWatchlistSnackbar.Message(text, action, AllWatchlistSnackbar.Message.Type.SUCCESS)
}
