package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable

import app.core.CancelConfirmation
import app.core.NetOrderListExchange
import app.core.OrderBatch
import app.core.OrderCancelPresenter
import app.core.OrderData
import app.core.OrderListViewModel
import app.core.OrdersActionsProvider
import app.core.OrdersScreenModel
import app.core.OrdersScreenStore
import app.core.PortfolioToolbarExchange
import app.core.SelectedAccountDataSource
import app.core.UserPreferencesModelGetter
import app.core.observeSymbols

/**
 * Scope for switchable order list flow.
 */
class SwitchableOrderListFlowScope(initialData: InitialData) : SelectedAccountDataSource by initialData.hasSelectedAccountModel,
    UserPreferencesModelGetter by initialData.hasUserPreferencesModel,
    OrderData by initialData.hasOrderData,
    OrdersActionsProvider by initialData.hasOrdersActions {

    val portfolioToolbarExchange = initialData.portfolioToolbarExchange

    data class InitialData(
        val hasSelectedAccountModel: SelectedAccountDataSource,
        val hasUserPreferencesModel: UserPreferencesModelGetter,
        val hasOrderData: OrderData,
        val hasOrdersActions: OrdersActionsProvider,
        val portfolioToolbarExchange: PortfolioToolbarExchange,
    )

    /**
     * This is built lazily on first use. Both list exchanges submit alerts and resets to this same
     * instance.
     */
    val model: OrdersScreenModel by lazy {
        OrdersScreenStore(
            source = portfolioToolbarExchange.observeModel().state,
            orderDataList = ordersDataSource.aggregatedOrders
        )
    }


    /**
     * This is only assigned when a list requests a close. Reading it before the first request
     * throws UninitializedPropertyAccessException.
     */
    lateinit var closeConfirmationExchange: CancelConfirmation
        private set

    /**
     * This is the list of single orders. Its close request replaces the confirmation exchange and
     * then resets the model.
     */
    val orderListExchange by lazy {
        OrderListViewModel(
            source = portfolioToolbarExchange,
            orderDataList = ordersDataSource.orderDataList,
            symbols = selectedAccountModel.observeSymbols(),
            onAlert = { model.submitAlert(it.id, getOrderId(it), getOrderCode(it)) },
            onClose = {
                closeConfirmationExchange = prepareCloseConfirmationExchange(it)
                model.reset()
            }
        )
    }

    /**
     * This is the aggregated (net) list. It reports alerts and closes the same way as the single
     * list.
     */
    val netOrderListExchange by lazy {
        NetOrderListExchange(
            source = ordersDataSource.aggregatedOrders,
            symbols = selectedAccountModel.observeSymbols(),
            onAlert = { model.submitAlert(it.id, getOrderId(it), getOrderCode(it)) },
            onClose = {
                closeConfirmationExchange = prepareCloseConfirmationExchange(it)
                model.reset()
            }
        )
    }

    /**
     * Both batch kinds expose orderId on their order. A new batch kind needs its own branch here.
     */
    private fun getOrderId(orderBatch: OrderBatch): String = when (orderBatch) {
        is OrderBatch.SingleBatch ->
            orderBatch.order.orderId
        is OrderBatch.OcoBatch ->
            orderBatch.firstOrder.orderId
    }

    private fun getOrderCode(orderBatch: OrderBatch): String = when (orderBatch) {
        is OrderBatch.SingleBatch ->
            orderBatch.order.orderCode
        is OrderBatch.OcoBatch ->
            orderBatch.order.orderCode
    }

    /**
     * Each close request builds a new presenter for that batch. It cancels through
     * statusRepository.closeOrder.
     */
    private fun prepareCloseConfirmationExchange(orderBatch: OrderBatch): CancelConfirmation =
        OrderCancelPresenter(
            item = orderBatch,
            ordersData = ordersDataSource.orderDataList,
            detailsProvider = statusRepository::closeOrder
        )
}
