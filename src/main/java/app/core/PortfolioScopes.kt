/*
 * Groups the flows, initial data and consumers that portfolio screens share, including consumers
 * for position exchange messages and for order details requests.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowScope
import io.reactivex.functions.Consumer

interface PortfolioScopes {

    val accountFlow: EventsScreenContract
    val instrumentFlow: SelectedAccount
    val ordersScope: OrdersFlowScope.InitialData
    val positionsFeed: Consumer<ExchangeMessageSource.ExchangeMessage>
    val positionsScope: PositionsFlowScope.InitialData
    val orderDetailsFeed: Consumer<OrderDetailsStore.OrderDetails>
}
