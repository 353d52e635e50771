/*
 * Declares a contract only: two members to read, the shared expand/collapse state and the paired
 * orders stream, and two callbacks that receive the tapped OrderBatch.
 */
package app.core

import io.reactivex.Observable

/**
 * What the trading screen's net orders widget reads and reports: the instrument's aggregated
 * orders paired with the unit their quantities are shown in, and taps on a row or its close button.
 */
interface OrderExchange {
    val expandCollapseExchange: PortfolioState

    val combinedOrders: Observable<Pair<AggregatedOrder, String>>

    fun onItemClick(item: OrderBatch)

    fun onCloseClick(item: OrderBatch)
}
