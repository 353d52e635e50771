/*
 * combineLatest joins the server list with the stored id, so a change to either one rebuilds every
 * WatchlistScreenData. replay(1).refCount() shares one upstream among all subscribers and hands
 * late subscribers the last list. It also disposes the upstream when the last subscriber leaves.
 * observeVisible is derived from the same shared stream, so it adds no second server subscription.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * All watchlists for the screens, with the current one marked active. Selecting an id makes that
 * watchlist current; an id not (or no longer) in the list falls back to the first watchlist. The
 * current id is the user's default watchlist in the watchlist preferences, so every screen's
 * repository shares it. The screens get the list on the main thread.
 */
class WatchlistsRepository(
    private val api: WatchlistsProvider,
    private val preferences: WatchlistSortingController
) : WatchlistViewModelContract {

    private val screenData: Observable<List<WatchlistScreenData>> =
        Observable.combineLatest(api.getWatchlists(), preferences.sortModeState) { list: List<RawWatchlist>, id: Int ->
            val current = if (list.any { it.id == id }) id else list.firstOrNull()?.id
            // Example: with ids [5, 7] and stored id 7, watchlist 7 is active. With stored id 9,
            // the first one, 5, is active. An empty list marks none.
            list.map { WatchlistScreenData(it.name, it.id == current, it.type, it.id) }
        }.observeOn(AndroidSchedulers.mainThread()).replay(1).refCount()

    override fun observeScreenData(): Observable<List<WatchlistScreenData>> = screenData

    override fun selectItem(position: Int) {
        // The value is stored as it is, and screenData then compares it against watchlist ids when
        // it rebuilds the list.
        preferences.setSortOrder(position)
    }

    /**
     * An empty list gives false, and each new list gives a fresh value.
     */
    override fun observeVisible(): Observable<Boolean> = screenData.map { it.isNotEmpty() }
}
