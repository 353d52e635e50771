package app.core

import androidx.core.view.isVisible
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.TradeHistoryFragment
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModel
import io.reactivex.functions.Consumer

/**
 * Shows the trade history state on its screen (ActionConsumer's kind 1, split out): the rows, and
 * the watchlist button once loading is complete with no trades.
 */
class TradeHistoryStateConsumer(
    private val fragment: TradeHistoryFragment
) : Consumer<TradeHistoryViewModel.State> {

    override fun accept(state: TradeHistoryViewModel.State) {
        fragment.binding.openWatchlistButton.isVisible =
            state.status == TradeHistoryViewModel.DataStatus.COMPLETE && state.items.isEmpty()
        fragment.adapter.submitItems(state.items)
    }
}
