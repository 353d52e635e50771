/*
 * One consumer class serves three streams, chosen by kind, and writes into the view model's state
 * and period subjects. Kinds 0 and 1 read the current state and push a copy with some fields
 * changed, so all other fields carry over. Kind 2 only changes the period, which the next kind 0
 * value then copies into the state. Any other kind does nothing.
 */
package app.core

import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModel.DataStatus
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModel.TradeHistoryItem
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModelImpl
import io.reactivex.functions.Consumer

/**
 * Feeds the trade history view model: kind 0 takes the loaded rows (rows expanded before stay
 * expanded), kind 1 an error of the feed, kind 2 a new period to ask for.
 */
class ViewModelConsumer(private val viewModel: TradeHistoryViewModelImpl, private val kind: Int) : Consumer<Any> {

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any) {
        // The state subject must already hold a value, because it is read with !! before the kind
        // is checked.
        val state = viewModel.state.value!!
        when (kind) {
            0 -> {
                // Example: rows 1 and 3 are expanded and a new list has ids 1 and 2. Row 1 stays
                // expanded, row 2 is collapsed, and id 3 disappears along with its row.
                val expanded = state.items.filter { it.isExpanded }.map { it.id }.toSet()
                val items = (value as List<TradeHistoryItem>).map { it.copy(isExpanded = it.id in expanded) }
                viewModel.state.onNext(state.copy(items = items, status = DataStatus.COMPLETE, period = viewModel.mutablePeriod.value))
            }
            // On error the current rows stay on screen and only the status changes.
            1 -> viewModel.state.onNext(state.copy(status = DataStatus.LOST))
            2 -> viewModel.mutablePeriod.onNext(value as TradeHistoryPeriod)
        }
    }
}
