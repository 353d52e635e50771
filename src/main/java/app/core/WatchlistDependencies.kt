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
)
