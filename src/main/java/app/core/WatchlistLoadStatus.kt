/*
 * An interface that holds nothing but a two-case sealed state, each case a singleton object.
 */
package app.core

/**
 * Whether a watchlist has content yet (TradingHoursStateMapper maps it to the list's [UiState]).
 */
interface WatchlistLoadStatus {
    sealed class State {
        object Empty : State()
        object Loading : State()
    }
}
