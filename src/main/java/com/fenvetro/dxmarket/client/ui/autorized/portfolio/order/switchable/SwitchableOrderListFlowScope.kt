/*
 * Holds the shared data for the switchable order list flow: four provider interfaces are delegated
 * to the objects in InitialData, and the store and both list view models are created lazily on
 * first use. Both lists map a tapped batch to one order and submit an alert to the model with that
 * order's id, group id and symbol. An edit or close request builds a fresh cancel presenter for
 * that batch and then resets the model. Both lists take their decimal places from the selected
 * account's currency code.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable

import app.core.CancelConfirmation
import app.core.EventsScreenContract
import app.core.HasOrderActions
import app.core.HasOrderData
import app.core.NetOrderListExchange
import app.core.OrderActionsStore
import app.core.OrderBatch
import app.core.OrderCancelPresenter
import app.core.OrderDataProvider
import app.core.OrderListItemContent
import app.core.OrderListViewModel
import app.core.OrdersScreenType
import app.core.SettingsProvider2
import app.core.observeSymbols
import io.reactivex.Observable
import java.util.Optional

/**
 * Scope for switchable order list flow.
 */
class SwitchableOrderListFlowScope(initialData: InitialData) : OrderDataProvider by initialData.hasSelectedAccountModel,
    SettingsProvider2 by initialData.hasUserPreferencesModel,
    HasOrderData by initialData.hasOrderData,
    HasOrderActions by initialData.hasOrdersActions {

    /**
     * Kept as a property because model and orderListExchange both read it.
     */
    val portfolioToolbarExchange = initialData.portfolioToolbarExchange

    /**
     * Each of the first four values backs one delegated interface of the scope.
     */
    data class InitialData(
        val hasSelectedAccountModel: OrderDataProvider,
        val hasUserPreferencesModel: SettingsProvider2,
        val hasOrderData: HasOrderData,
        val hasOrdersActions: HasOrderActions,
        val portfolioToolbarExchange: EventsScreenContract,
    )

    /**
     * One store per scope, reading the toolbar's orders view mode and the aggregated orders; both
     * list callbacks act on this instance.
     */
    val model: OrdersScreenType by lazy {
        OrderActionsStore(
            positionsViewMode = portfolioToolbarExchange.getOrdersViewMode().state,
            aggregatedOrders = route.aggregatedOrders()
        )
    }

    /**
     * The selected account's currency code, which the lists show sizes in.
     */
    private val selectedAccountModel: Observable<Optional<String>>
        get() = getOrderData().states.map { Optional.ofNullable(it.value?.accountCurrency?.currencyCode) }


    /**
     * Reading it before any edit or close request throws UninitializedPropertyAccessException, and
     * each later request replaces the previous presenter.
     */
    lateinit var closeConfirmationExchange: CancelConfirmation
        private set

    val orderListExchange by lazy {
        OrderListViewModel(
            portfolioToolbarExchange = portfolioToolbarExchange,
            orderData = route.orders(),
            orderDecimalPlaces = selectedAccountModel.observeSymbols(),
            onItemSelected = { model.submitAlert(getOrder(it).orderId, getOrder(it).orderGroupId, getOrder(it).symbol) },
            onItemEdit = {
                closeConfirmationExchange = prepareCloseConfirmationExchange(it)
                model.reset()
            }
        )
    }

    /**
     * Works on the same aggregated orders as model, while orderListExchange uses route.orders().
     */
    val netOrderListExchange by lazy {
        NetOrderListExchange(
            source = route.aggregatedOrders(),
            symbols = selectedAccountModel.observeSymbols(),
            onAlert = { model.submitAlert(getOrder(it).orderId, getOrder(it).orderGroupId, getOrder(it).symbol) },
            onClose = {
                closeConfirmationExchange = prepareCloseConfirmationExchange(it)
                model.reset()
            }
        )
    }

    /**
     * The order a batch opens: its only order, or the first of an OCO pair. A new batch kind needs
     * its own branch here.
     */
    private fun getOrder(orderBatch: OrderBatch): OrderListItemContent = when (orderBatch) {
        is OrderBatch.SingleBatch ->
            orderBatch.order
        is OrderBatch.OcoBatch ->
            orderBatch.firstOrder
    }

    /**
     * Each close request builds a new presenter for that batch. It cancels through the order
     * actions' observeStatus.
     */
    private fun prepareCloseConfirmationExchange(orderBatch: OrderBatch): CancelConfirmation =
        OrderCancelPresenter(
            item = orderBatch,
            ordersData = route.orders(),
            detailsProvider = getWrapper()::observeStatus
        )
}
