package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowScope

/**
 * Groups the flow scopes and feed consumers that portfolio screens take as dependencies.
 */
interface PortfolioScopes {

    val accountFlow: EventsScreenContract
    val instrumentFlow: SelectedAccountModel2
    val ordersScope: OrdersFlowScope.Dependencies
    val positionsFeed: Consumer3<ExchangeMessageSource.ExchangeMessage>
    val positionsScope: PositionsFlowScope.Dependencies
    val orderDetailsFeed: Consumer3<OrderDetailsStore.OrderDetails>
}
