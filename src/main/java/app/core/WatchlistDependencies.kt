package app.core

import android.content.res.Resources

/**
 * Groups the watchlist collaborators so they are passed as one constructor argument.
 */
class WatchlistDependencies(
    val allWatchlistsModel: WatchlistViewModelContract,
    val watchlistObservables: ItemsSource2,
    val watchlistModelObservables: WatchlistModelObservables,
    val resources: Resources
) {
    /** WatchlistMapper's watchlist and quote loads, its background scheduler and its context (the dash of a row without a change). */
    lateinit var repository: WatchlistRowsRepository
    lateinit var schedulers: BackgroundSchedulers
    lateinit var context: android.content.Context
}
