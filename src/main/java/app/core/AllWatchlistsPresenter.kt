/*
 * Presenter that holds an idle or loading state and hands out the initial data for the private and
 * public watchlist flows. The state starts as Idle in a BehaviorSubject, so each subscriber first
 * receives the latest value set by setIdle or setLoading. getWatchlistTypes reads one snapshot of
 * the model's screen data and does not follow later updates.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.privateWatchlists.PrivateWatchlistsFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.publicWatchlists.PublicWatchlistsFlowScope
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * Presenter for All watchlists screen
 */
internal class AllWatchlistsPresenter(
    private val privateScope: PrivateWatchlistsFlowScope.InitialData,
    private val publicScope: PublicWatchlistsFlowScope.InitialData,
    allWatchlistsModel: WatchlistViewModelContract
) : AllWatchlistsContract {

    private val model = allWatchlistsModel

    private val stateSubject = BehaviorSubject.createDefault<AllWatchlistsContract.AllWatchlistsState>(AllWatchlistsContract.AllWatchlistsState.Idle)

    override fun getWatchlistTypes(): Observable<WatchlistType?> {
        // take(1) completes the stream after the first screen data arrives, so callers get a
        // single selected type, which may be null, and no later changes.
        return model.observeScreenData().take(1L).map(TradingHoursStateMapper.FIND_SELECTED_WATCHLIST_TYPE)
    }

    override fun setIdle() {
        stateSubject.onNext(AllWatchlistsContract.AllWatchlistsState.Idle)
    }

    override fun getPublicScope(): PublicWatchlistsFlowScope.InitialData {
        return publicScope
    }

    override fun getPrivateScope(): PrivateWatchlistsFlowScope.InitialData {
        return privateScope
    }

    override fun setLoading() {
        stateSubject.onNext(AllWatchlistsContract.AllWatchlistsState.Loading)
    }
}
