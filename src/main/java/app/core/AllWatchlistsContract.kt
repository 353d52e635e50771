/*
 * The pager's presenter contract: it supplies each tab's initial scope data, streams the current
 * watchlist type, and lets the view switch between idle and loading.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope
import io.reactivex.Observable

/**
 * The all-watchlists pager: the private and public tabs' scopes and the type of the current
 * watchlist, which picks the tab shown first.
 */
interface AllWatchlistsContract {

    fun getWatchlistTypes(): Observable<WatchlistType?>

    fun getPrivateScope(): PrivateWatchlistsFlowScope.InitialData

    fun getPublicScope(): PublicWatchlistsFlowScope.InitialData

    fun setIdle()

    fun setLoading()

    /**
     * A sealed pair of objects, so state checks can be exhaustive and compare by identity.
     */
    sealed class AllWatchlistsState {
        object Idle : AllWatchlistsState()
        object Loading : AllWatchlistsState()
    }
}
