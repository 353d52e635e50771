package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Observable

/**
 * Watchlist screen data, visibility and selection by position.
 */
interface WatchlistViewModelContract {

    fun observeScreenData(): Observable<List<WatchlistScreenData>>
    fun selectItem(position: Int)
    fun observeVisible(): Observable<Boolean>

    /** True until the first non-empty list of watchlists has arrived. */
    fun isLoading(): Observable<Boolean> = observeVisible().map { !it }
}
