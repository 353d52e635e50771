/*
 * Orders trade history items by descending time by swapping the arguments to compareValues; a
 * value that is not such an item throws ClassCastException.
 */
package app.core

import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModel

class TradeHistoryComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        return compareValues(
            (right as TradeHistoryViewModel.TradeHistoryItem).time,
            (left as TradeHistoryViewModel.TradeHistoryItem).time
        )
    }
}
