/*
 * The scope hands out the feeds, routes and initial data it was built with, unchanged, and the
 * same tabEvents object on every call. The constructor gives only the two aggregated feeds a key;
 * positionsFeed and accountsFeed get none here.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowScope
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersRequestTO
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO
import io.reactivex.functions.Consumer

/**
 * The portfolio's data for the pager: the account's feeds, the toolbar shared by both pages, and
 * each page flow's initial data and details route. Selecting a tab tells the toolbar which page is
 * in front (Closed the positions page, Idle the orders page).
 */
class PortfolioDataScope(
    val aggregatedPositionsFeed: Feed<AggregatedPositionsRequestTO, AggregatedPositionsResponseTO>,
    val positionsFeed: Feed<PositionsRequestTO, PositionResponseTO>,
    val accountsFeed: Feed<AccountsRequestTO, AccountsResponseTO>,
    val aggregatedOrdersFeed: Feed<AggregatedOrdersRequestTO, AggregatedOrdersResponseTO>,
    private val portfolioToolbarExchange: EventsScreenContract,
    private val ordersInitialData: OrdersFlowScope.InitialData,
    private val positionsInitialData: PositionsFlowScope.InitialData,
    private val positionDetailsRoute: Consumer<ExchangeMessageSource.ExchangeMessage>,
    private val orderDetailsRoute: Consumer<OrderDetailsStore.OrderDetails>,
    private val selectedAccount: SelectedAccount
) : PortfolioSlidePagerExchange {

    /**
     * Each aggregated feed's key is a newly built request with nothing set on it here, so both
     * feeds have a request from the moment the scope exists.
     */
    init {
        aggregatedPositionsFeed.setKey(AggregatedPositionsRequestTO())
        aggregatedOrdersFeed.setKey(AggregatedOrdersRequestTO())
    }

    /**
     * One object for the scope's lifetime; its calls only switch the toolbar's shown mode and keep
     * no state of their own.
     */
    private val tabEvents = object : PortfolioSlidePagerExchange.TabEvents {
        override fun onPositionsTabSelected() {
            portfolioToolbarExchange.showClosed()
        }

        override fun onOrdersTabSelected() {
            portfolioToolbarExchange.showIdle()
        }
    }

    override fun account(): SelectedAccount = selectedAccount

    override fun events(): PortfolioSlidePagerExchange.TabEvents = tabEvents

    override fun positionsAccountCardsExchange(): PositionsFlowScope.InitialData = positionsInitialData

    override fun positionDetailsIntentExchange(): Consumer<ExchangeMessageSource.ExchangeMessage> = positionDetailsRoute

    override fun ordersAccountCardsExchange(): OrdersFlowScope.InitialData = ordersInitialData

    override fun orderDetailsIntentExchange(): Consumer<OrderDetailsStore.OrderDetails> = orderDetailsRoute
}
