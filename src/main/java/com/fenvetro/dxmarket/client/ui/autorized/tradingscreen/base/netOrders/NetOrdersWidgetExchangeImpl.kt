/*
 * Turns two input streams and two plain callbacks into the widget's order contract. Clicks are
 * forwarded to the handlers given at construction. The combined stream pairs the aggregated order
 * for instrumentSymbol with the latest unit.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders

import app.core.AggregatedOrder
import app.core.OrderExchange
import app.core.OrderBatch
import app.core.PortfolioState
import app.core.ViewStateHolder
import io.reactivex.Observable

internal class NetOrdersWidgetExchangeImpl(
    aggregatedOrders: Observable<List<AggregatedOrder>>,
    netOrdersResponse: Observable<String>,
    val instrumentSymbol: String,
    onItemClick: (OrderBatch) -> Unit,
    onCloseClick: (OrderBatch) -> Unit
) : OrderExchange {
    override val expandCollapseExchange: PortfolioState by lazy { ViewStateHolder() }

    private val onItemClickHandler = onItemClick
    private val onCloseClickHandler = onCloseClick

    override fun onItemClick(item: OrderBatch) {
        onItemClickHandler.invoke(item)
    }

    override fun onCloseClick(item: OrderBatch) {
        onCloseClickHandler.invoke(item)
    }

    /**
     * combineLatest emits only after both sources have emitted once, then on each emission of
     * either.
     */
    override val combinedOrders: Observable<Pair<AggregatedOrder, String>> =
        Observable.combineLatest(aggregatedOrders, netOrdersResponse, ::processNetOrdersResponse)

    /**
     * first throws NoSuchElementException if no aggregated order has this symbol, which ends the
     * stream with an error.
     */
    private fun processNetOrdersResponse(orders: List<AggregatedOrder>, unit: String): Pair<AggregatedOrder, String> =
        Pair(orders.first { it.symbol == instrumentSymbol }, unit)
}
