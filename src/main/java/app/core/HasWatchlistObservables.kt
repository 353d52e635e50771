/*
 * Gives access to a WatchlistObservables instance.
 */
package app.core

interface HasWatchlistObservables {
    val watchlistObservables: WatchlistObservables
}
