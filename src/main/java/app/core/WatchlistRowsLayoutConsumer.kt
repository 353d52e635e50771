package app.core

import io.reactivex.functions.Consumer

/**
 * Puts the rows' layout state into the full watchlist's adapter and rebinds every row
 * (StateConsumer's watchlist-state kind).
 */
class WatchlistRowsLayoutConsumer(private val adapter: WatchlistItemAdapter) : Consumer<UiState> {
    override fun accept(value: UiState) {
        adapter.state.onNext(value)
        adapter.notifyDataSetChanged()
    }
}
