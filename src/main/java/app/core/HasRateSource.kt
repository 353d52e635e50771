/*
 * Scope interface exposing the watchlist sorting controller as one property.
 */
package app.core

/**
 * A scope that offers the watchlist preferences which choose the rate (bid, ask...) the watchlist
 * shows and sorts by.
 */
interface HasRateSource {
    val rateSource: WatchlistSortingController
}
