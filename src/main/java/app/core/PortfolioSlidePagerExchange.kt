/*
 * The pager gets all its inputs from one implementation. account decides the pages, events
 * receives tab switches, and each page flow takes its initial data and details consumer from the
 * matching pair of methods.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowScope
import io.reactivex.functions.Consumer

/**
 * What the portfolio pager and its two page flows are built from: the selected account (a demo
 * account shows only orders), the tab events, and for each page flow its initial data and where its
 * details requests go.
 */
interface PortfolioSlidePagerExchange {

    fun account(): SelectedAccount

    /**
     * Returns the listener for tab switches; PortfolioDataScope gives the same object on every
     * call.
     */
    fun events(): TabEvents

    /** The positions flow's initial data. */
    fun positionsAccountCardsExchange(): PositionsFlowScope.InitialData

    /** Where the positions flow's requests to open position or net position details go. */
    fun positionDetailsIntentExchange(): Consumer<ExchangeMessageSource.ExchangeMessage>

    /** The orders flow's initial data. */
    fun ordersAccountCardsExchange(): OrdersFlowScope.InitialData

    /** Where the orders flow's requests to open order details go. */
    fun orderDetailsIntentExchange(): Consumer<OrderDetailsStore.OrderDetails>

    /**
     * The tab the user brings to the front; the portfolio toolbar follows it.
     */
    interface TabEvents {
        fun onPositionsTabSelected()
        fun onOrdersTabSelected()
    }
}
