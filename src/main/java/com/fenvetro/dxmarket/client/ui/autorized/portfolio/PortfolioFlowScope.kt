/*
 * Builds the dependency graph behind a portfolio screen from four providers passed in InitialData,
 * to which the scope delegates the matching interfaces. Position and order observables are created
 * eagerly, while the toolbar, account cards and slide pager exchanges are built lazily on first
 * read and share the same client, settings, selected-account order data and model. Reading
 * slidePagerExchange builds the pager, the toolbar exchange, the selected-account toggle and the
 * error string provider. User picks of positions and orders flow back through ActionConsumer2
 * callbacks into model.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio

import android.content.res.Resources
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables
import com.fenvetro.dxmarket.client.ui.autorized.menu.account.AccountCardsExchangeImpl1
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar.PortfolioToolbarExchangeImpl
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowScope
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowScope
import app.core.AccountCashBalanceModel
import app.core.AccountToggleModel
import app.core.AccountsByCurrencyRequest
import app.core.ActionConsumer2
import app.core.ApiRequests
import app.core.ContextProvider
import app.core.DefaultWrapperProvider
import app.core.ErrorMessageResolver
import app.core.ErrorStringProvider
import app.core.EventsScreenContract
import app.core.ExchangeProvider
import app.core.AccountData
import app.core.FlowMapper
import app.core.OrderCancelUseCase
import app.core.OrderDataProvider
import app.core.OrderEventPublisher
import app.core.OrderDataObservables
import app.core.OrderObservablesProvider
import app.core.OrderDetailsStore.OrderDetails
import app.core.OrderDetailsStore.OrderDetails.OcoDetails
import app.core.OrderDetailsStore.OrderDetails.Details
import app.core.PortfolioDataScope
import app.core.PortfolioSlidePagerExchange
import app.core.PositionDetailsController
import app.core.ExchangeMessageSource.ExchangeMessage
import app.core.ExchangeMessageSource.ExchangeMessage.ReceivedMessage
import app.core.ExchangeMessageSource.ExchangeMessage.SentMessage
import app.core.PositionsObservables
import app.core.PositionsObservablesProvider
import app.core.PositionsRepository
import app.core.ReevaluationHolder
import app.core.RouteHolder
import app.core.StatefulViewModel
import app.core.SettingsProvider2
import app.core.requireValues
import io.reactivex.Observable

/**
 * The delegated interfaces are served by the InitialData fields, so this scope adds only
 * positionsObservables, getOrderObservables and its own lazy exchanges.
 */
class PortfolioFlowScope(
    initialData: InitialData,
    val resourcesProvider: () -> Resources
) : ExchangeProvider by initialData.hasClientModel,
    OrderDataProvider by initialData.hasSelectedAccountModel,
    SettingsProvider2 by initialData.hasSettings,
    ContextProvider by initialData.hasContextModel,
    PositionsObservablesProvider,
    OrderObservablesProvider {

    /**
     * Observable.defer creates a fresh ReevaluationHolder for each subscriber, separate from
     * revaluationModel. If selected account 7 has no id 7 in the reevaluation results, the
     * unconverted account 7 is emitted. The model::hideDetails reference resolves model when this
     * exchange is built.
     */
    private val selectedAccountToolbarExchange: StatefulViewModel by lazy { AccountToggleModel(
        getOrderData()
            .states
            .requireValues()
            // The selected account as re-evaluated in the display currency saved when subscribed
            .let { selected -> Observable.combineLatest(selected, Observable.defer { ReevaluationHolder(AccountsByCurrencyRequest(client), settings::lastLoggedIn).results }) { current, reevaluation -> reevaluation.accountData.find { it.id == current.id } ?: current } },
        model::hideDetails
    ) }

    /**
     * resourcesProvider is called once, on first access, which happens when the pager builds its
     * order cancel use case.
     */
    private val errorStringProvider: ErrorStringProvider by lazy { ErrorMessageResolver(resourcesProvider()) }

    /**
     * Both feeds are mapped to values and cast to java.lang.Boolean; javaObjectType is needed
     * because Boolean::class.java is the primitive class, which a boxed value would not match. A
     * value of another type makes cast signal an error downstream.
     */
    private val portfolioToolbarExchange: EventsScreenContract by lazy { PortfolioToolbarExchangeImpl(
        settings,
        selectedAccountToolbarExchange,
        client.getFeed(ApiRequests.aggregatedPositions)
            .asDataObservable()
            .map(FlowMapper.MAPPER_2).cast(Boolean::class.javaObjectType),
        client.getFeed(ApiRequests.aggregatedOrders)
            .asDataObservable()
            .map(FlowMapper.MAPPER_3).cast(Boolean::class.javaObjectType)
    ) }

    /**
     * Created eagerly with the scope, unlike the lazy exchanges, and returned unchanged on every
     * positionsObservables read.
     */
    private val clientDataExchange: PositionsObservables = PositionsRepository(client)

    /**
     * The pager's RouteHolder receives its own PipestoneOrderDataObservables instance rather than
     * this one.
     */
    private val orderDataObservables: OrderDataObservables = PipestoneOrderDataObservables(client)

    /**
     * Exposed as a Lazy itself rather than a delegated property, so callers read
     * accountCardsExchange.value.
     */
    val accountCardsExchange = lazy {
        // Reading the property here forces revaluationModel to be created before the cards model.
        val revaluationModel = this.revaluationModel
        // The balance lambda reads model at call time, so model is resolved only when balances are
        // first shown.
        AccountCashBalanceModel(
            getOrderData()
                .states
                .requireValues()
                .map(FlowMapper.MAPPER_4).cast(AccountData::class.java),
            revaluationModel,
            // shared lambda instance provided by AccountCardsExchangeImpl
            AccountCardsExchangeImpl1,
            { model.showAccountBalances(it) }
        )
    }

    /**
     * Shared by the account cards; the toolbar's toggle builds its own holder instead.
     */
    private val revaluationModel by lazy {
        ReevaluationHolder(
            AccountsByCurrencyRequest(client),
            settings::lastLoggedIn
        )
    }

    private val portfolioSlidePagerExchange: PortfolioSlidePagerExchange by lazy {
        // The scope passes itself as the provider arguments of both child scopes, so they see the
        // same client, order data and observables.
        PortfolioDataScope(
            client.getFeed(ApiRequests.aggregatedPositions),
            client.getFeed(ApiRequests.positions),
            client.getFeed(ApiRequests.accounts),
            client.getFeed(ApiRequests.aggregatedOrders),
            portfolioToolbarExchange,
            OrdersFlowScope.InitialData(
                this,
                this,
                portfolioToolbarExchange,
                RouteHolder(PipestoneOrderDataObservables(client)),
                DefaultWrapperProvider(OrderCancelUseCase(client, errorStringProvider))
            ),
            PositionsFlowScope.InitialData(
                this,
                this,
                this,
                portfolioToolbarExchange
            ),
            ActionConsumer2<ExchangeMessage> {
                // ReceivedMessage opens net position details and SentMessage opens position
                // details (as NetPositionsEventHandler sends them), both with account id, code
                // and instrument symbol.
                when (it) {
                    is ReceivedMessage -> model.showNetPositionDetails(it.queArea, it.queType, it.message)
                    is SentMessage -> model.showPositionDetails(it.queArea, it.queType, it.message)
                }
            },
            ActionConsumer2<OrderDetails> {
                // Both order kinds carry the same order id, group id and symbol; only the model
                // call differs.
                when (it) {
                    is Details -> model.showOrderDetails(it.orderId, it.orderGroupId, it.instrumentSymbol)
                    is OcoDetails -> model.showOcoOrderDetails(it.orderId, it.orderGroupId, it.instrumentSymbol)
                }
            },
            getOrderData()
        )
    }

    /**
     * OrderEventPublisher is created on first use, whether from a callback, the toggle's
     * hideDetails reference or a direct read.
     */
    val model: PositionDetailsController by lazy { OrderEventPublisher() }

    /**
     * Returns the eagerly created repository, so every read gives the same instance.
     */
    override val positionsObservables: PositionsObservables get() = clientDataExchange

    override fun getOrderObservables(): OrderDataObservables = orderDataObservables

    /**
     * The first read builds the whole pager graph described above.
     */
    val slidePagerExchange: PortfolioSlidePagerExchange get() = portfolioSlidePagerExchange

    /**
     * Each field backs one interface the scope delegates to.
     */
    data class InitialData(
        val hasClientModel: ExchangeProvider,
        val hasSelectedAccountModel: OrderDataProvider,
        val hasSettings: SettingsProvider2,
        val hasContextModel: ContextProvider
    )
}
