/*
 * One consumer type serves two subscriptions of the public watchlists screen, told apart by kind.
 * Kind 1 stores the incoming list on the fragment. Any other kind treats the value as a
 * WatchlistEvent and turns it into a snackbar message.
 */
package app.core

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.snackbar.AllWatchlistSnackbar
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistOpenCallback
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.fragment.PublicWatchlistsFragment
import io.reactivex.functions.Consumer

/**
 * The public watchlists screen's two streams: kind 0 shows each copy outcome on the snackbar (a
 * copy offers to open its source), kind 1 keeps the names in use for the next copy's name.
 */
class StateChangeConsumer(private val fragment: PublicWatchlistsFragment, private val kind: Int) : Consumer<Any> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        if (kind == 1) {
            // This cast is unchecked, so a list holding other element types passes here and fails
            // only later, where an element is read as a String.
            fragment.watchlistIds = value as List<String>
            return
        }
        // A value that is not a WatchlistEvent throws ClassCastException here. Event kinds other
        // than Created and Failed return without showing anything.
        val message = when (val event = value as WatchlistEvent) {
            is WatchlistEvent.Created -> AllWatchlistSnackbar.Message(
                fragment.getString(R.string.watch10_watchlist_copied, event.name),
                AllWatchlistSnackbar.Action(R.string.watch10_open, ResultProvider(PublicWatchlistOpenCallback(fragment, event.watchlist))),
                AllWatchlistSnackbar.Message.Type.SUCCESS
            )
            is WatchlistEvent.Failed -> AllWatchlistSnackbar.Message(
                fragment.getString(R.string.watch10_watchlist_copy_failed),
                null,
                AllWatchlistSnackbar.Message.Type.FAILURE
            )
            else -> return
        }
        // If the fragment has no snackbar at this moment, the message is dropped.
        fragment.snackbar?.showMessage(message)
    }
}
