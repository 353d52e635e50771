/*
 * Derives the portfolio state from the watchlists' loading flag and emits only when the mapped
 * state changes.
 */
package app.core

import io.reactivex.Observable

class LoadingStateProvider(
    allWatchlistsModel: WatchlistViewModelContract
) : PortfolioStateContract {

    override val state: Observable<PortfolioStateContract.PortfolioState> =
        allWatchlistsModel.isLoading()
            .map(TradingHoursStateMapper.LOADED_TO_STATE_2)
            .distinctUntilChanged()
}
