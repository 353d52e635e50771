package app.core

import io.reactivex.Observable

class LoadingStateProvider(
    allWatchlistsModel: WatchlistViewModelContract
) : PortfolioStateContract {

    /**
     * distinctUntilChanged stops a repeated loading flag from emitting the same state twice.
     */
    override val state: Observable<PortfolioStateContract.PortfolioState> =
        allWatchlistsModel.isLoading()
            .map(WatchlistStateMapper.LOADING_TO_STATE)
            .distinctUntilChanged()
}
