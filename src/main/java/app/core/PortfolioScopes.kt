package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowScope
import io.reactivex.functions.Consumer

/**
 * Groups the flow scopes and feed consumers that portfolio screens take as dependencies.
 */
interface PortfolioScopes {

    val accountFlow: EventsScreenContract
    val instrumentFlow: SelectedAccountModel2
    val ordersScope: OrdersFlowScope.Dependencies
    val positionsFeed: Consumer<ExchangeMessageSource.ExchangeMessage>
    val positionsScope: PositionsFlowScope.Dependencies
    val orderDetailsFeed: Consumer<OrderDetailsStore.OrderDetails>
}
