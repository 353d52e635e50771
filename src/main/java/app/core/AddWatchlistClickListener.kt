/*
 * On every click, passes the fragment's existing watchlist names and its localized default name to
 * the exchange's create call.
 */
package app.core

import android.view.View
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.fragment.PrivateWatchlistsFragment

/**
 * The add button of the private watchlists screen: a new watchlist is created under a name not yet
 * in use and opened in the editor.
 */
class AddWatchlistClickListener(private val fragment: PrivateWatchlistsFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.exchange.onCreate(fragment.watchlistNames, fragment.getString(R.string.watch10_new_watchlist))
    }
}
