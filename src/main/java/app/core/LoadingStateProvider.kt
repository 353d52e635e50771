package app.core

class LoadingStateProvider(
    allWatchlistsModel: WatchlistViewModelContract
) : PortfolioStateContract {

    /**
     * distinctUntilChanged stops a repeated loading flag from emitting the same state twice.
     */
    override val state: Observable2<PortfolioStateContract.PortfolioState> =
        allWatchlistsModel.isLoading()
            .map(TradingHoursStateMapper.toLoadingState)
            .distinctUntilChanged()
}
