/*
 * Gathers what the order-details screens need for one order id. Order data, context and client
 * access are delegated to the three parts of InitialData. From the client's account, order and
 * mini-chart feeds it builds the exchanges for the single-order and OCO screens. Both exchanges
 * get account and order streams from observeAccountAndOrder, a cancel performer, modifyOrder and
 * closeOrderDetail. Mini-chart emissions, and the coordinator's state updates, call
 * imitateModularUserInteraction, which refreshes the editor presenter when one exists.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details

import app.core.ActionConsumer
import android.content.res.Resources
import app.core.App
import app.core.ApiRequests
import app.core.AssemblerBase
import app.core.ContextProvider
import app.core.ExchangeProvider
import app.core.MiniChartQuote
import app.core.OrderEditorModelHelper
import app.core.OcoOrderStatesSource
import app.core.OrderCancelDescriptor
import app.core.OrderDataProvider
import app.core.OrderDataUpdater
import app.core.OrderDetailsDataHolder
import app.core.OrderDetailsViewModel
import app.core.OrderEditorModelFactory
import app.core.OrderEditorState
import app.core.OrderModifier
import app.core.OrderEntryFactory
import app.core.ResourcesStringProvider
import app.core.SingleOrderDetailsExchange
import com.fenvetro.dxmarket.client.extensions.asDataObservable
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsExchangeImpl
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO
import com.fenvetro.pipestone.api.util.StringListTO
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import kotlin.LazyThreadSafetyMode

class OrderDetailsFlowScope(
    initialData: InitialData,
    val orderId: String,
    orderGroupId: String,
    @JvmField
    val instrumentSymbol: String,
    val closeOrderDetail: () -> Unit,
    val onOrderModified: () -> Unit,
    val resources: Resources
) : OrderDataProvider by initialData.hasOrderData,
    ContextProvider by initialData.hasContext,
    ExchangeProvider by initialData.hasClient {

    private val tradeHelper: OrderEditorModelFactory by lazy {
        OrderEditorModelFactory(
            OrderEditorModelHelper(
                orderFactory = OrderEntryFactory(), stringProvider = ResourcesStringProvider(resources)
            )
        )
    }

    private val orderDetailsDataHolder: OrderDetailsDataHolder
            by lazy(LazyThreadSafetyMode.NONE) { OrderDetailsDataHolder(context as App) }

    /**
     * The cast throws ClassCastException if the delegated context is not an App.
     */
    val orderEditorDataHolder: OrderEditorState
            by lazy(LazyThreadSafetyMode.NONE) { OrderEditorState(context as App) }

    val accountModelDataHolder: AccountModelDataHolder
            by lazy(LazyThreadSafetyMode.NONE) { AccountModelDataHolder(context as App) }

    /**
     * Combines the trade helper with the editor state holder, so updating an order writes into
     * orderEditorDataHolder.
     */
    private val model: OrderModifier by lazy(LazyThreadSafetyMode.NONE) {
        OrderDataUpdater(
            tradeHelper, orderEditorDataHolder
        )
    }

    private val observableAccountList
            by lazy { client.getFeed(ApiRequests.accounts).asDataObservable().map { response -> response.accounts } }

    /**
     * Each emission is copied into a new ArrayList before it reaches subscribers.
     */
    private val observableOrderList by lazy {
        client.getFeed(ApiRequests.orders).asDataObservable().map { response -> response.orders }
            .map { orders -> ArrayList(orders) }
    }

    val miniChart: AssemblerBase<MiniChartRequestTO, MiniChartResponseTO> by lazy {
        client.getFeed(ApiRequests.miniChartsDetails)
    }

    /**
     * Built eagerly during construction, so the lazy feeds above must stay declared before this
     * property; if they were moved below it, their delegates would still be null when read here.
     */
    val singleOrderDetailsExchange: SingleOrderDetailsExchange =
        SingleOrderDetailsExchangeImpl(
            observeAccountAndOrder().map { it.first },
            observeAccountAndOrder().map { it.second },
            resources,
            closeOrderDetail,
            ::modifyOrder,
            client.getPerformer(OrderCancelDescriptor.INSTANCE),
            observeMiniChartQuotes()
        )

    val ocoOrderDetailsExchange: OcoOrderStatesSource =
        OrderDetailsViewModel(
            resources,
            observableOrderList,
            observableAccountList,
            observeAccountAndOrder().map { it.first },
            client.getPerformer(OrderCancelDescriptor.INSTANCE),
            ::modifyOrder,
            closeOrderDetail,
            observeAccountAndOrder().map { it.second },
            observeMiniChartQuotes()
        )

    /**
     * update runs before onOrderModified, so the editor state already holds the order when the
     * callback opens the modify screen.
     */
    private fun modifyOrder(order: OrderTO) {
        model.update(order)
        onOrderModified()
    }

    /**
     * Each call creates its own fallback variables and its own combineLatest, so the four streams
     * passed to the exchanges keep separate fallback state and subscribe to the feeds separately.
     */
    private fun observeAccountAndOrder(): Observable<Pair<AccountTO, OrderTO>> {
        var account: AccountTO = AccountTO.DEFAULT
        var order: OrderTO = OrderTO.DEFAULT

        // Falls back to the last emitted account and order when they are missing from the lists.
        return Observables.combineLatest(
            observableAccountList, observableOrderList
        ).map { (accounts, orders) ->
            val foundOrder = orders.firstOrNull { it.orderId == orderId } ?: order
            // Example: with orderId "2" and orders [id 1, id 2], order 2 is picked and its
            // accountKey selects the account. If a later list has no order 2, the previously
            // emitted order is reused, and its accountKey still finds the account. Before any
            // match the result is AccountTO.DEFAULT and OrderTO.DEFAULT.
            val foundAccount = accounts.firstOrNull { it.key == foundOrder.accountKey } ?: account
            foundAccount to foundOrder
        }.map { pair ->
            account = pair.first
            order = pair.second
            pair
        }
    }

    private fun observeMiniChartQuotes(): Observable<MiniChartQuote> {
        // Each mini-chart response also refreshes the editor presenter.
        return miniChart.asDataObservable().map { response -> MiniChartQuote(response) }
            .doOnSubscribe(ActionConsumer(this))
            .doOnNext { imitateModularUserInteraction() }
    }

    /**
     * Does nothing while the editor state has no presenter.
     */
    fun imitateModularUserInteraction() {
        orderEditorDataHolder.presenter?.refresh()
    }

    /**
     * Supplies the three delegates the scope implements its provider interfaces with.
     */
    data class InitialData(
        val hasOrderData: OrderDataProvider,
        val hasContext: ContextProvider,
        val hasClient: ExchangeProvider
    )
}
