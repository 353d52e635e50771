package app.core

import kotlin.Unit
import android.content.res.Resources

import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.AbstractOrderDetailsExchange
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.order.OrderTO

import com.taldalin.dx.R
import io.reactivex.Observable

class OrderDetailsViewModel(
    resources: Resources,
    orderSource: Observable<out List<OrderTO>>,
    accountsSource: Observable<out List<AccountTO>>,
    accountSource: Observable<AccountTO>,
    cancelRequester: ActionFactory<OrderCancelRequest, OrderCancelResponse>,
    orderCallback: Function1<OrderTO, Unit>,
    onCancelled: Function0<Unit>,
    orderSourceSingle: Observable<OrderTO>,
    accountSourceRaw: Observable<MiniChartQuote>
) : AbstractOrderDetailsExchange(
    orderSourceSingle,
    resources,
    accountSourceRaw,
    orderCallback,
    cancelRequester,
    onCancelled
), OcoOrderStatesSource {

    /**
     * Stays uninitialized until the first state is built; modify and cancel do nothing until then.
     */
    private lateinit var currentOrder: OrderTO

    /** The other order of the group shown, once it is in the orders list. */
    private var otherOrder: OrderTO? = null

    override val state: Observable<OrderContentStore.OrderContentState> = Observable.combineLatest(
        orderSource,
        accountSource,
        orderSourceSingle,
        stateSubject
    ) { orders, account, order, _ ->
        val curOrder = orders.find { it.orderId == order.orderId } ?: order
        buildOrderDetails(orders, account, curOrder)
    }

    override val states: OrderStatesModel = DashboardViewModel(orderSource, accountsSource, orderSourceSingle, resources)

    override fun onModify() {
        // Acts on the latest order shown, not the initial one.
        if (::currentOrder.isInitialized) orderCallback.invoke(currentOrder)
    }

    /** A leg opens in the editor, as modify opens the order shown. */
    override fun onFirstOrderClick() = onModify()

    override fun onSecondOrderClick() {
        otherOrder?.let { orderCallback.invoke(it) }
    }

    override fun onCancel() {
        // Cancels the last order shown.
        if (::currentOrder.isInitialized) cancelOrder(currentOrder)
    }

    fun buildOrderDetails(
        orders: List<OrderTO>,
        rawCurrencyAccount: AccountTO,
        order: OrderTO
    ): OrderContentStore.OrderContentState.OcoOrderContent {
        val orderId = order.orderId
        val groupId = order.orderGroupId

        // the other order of the same OCO group
        val ocoChildrenOrder = orders.find { !groupId.isNullOrEmpty() && it.orderId != orderId && it.orderGroupId == groupId } ?: OrderTO.DEFAULT

        val childrenStates = OcoOrderStatesSource.OcoOrderIdStates(
            resources.getString(R.string.order_id_str, order.orderChainId),
            resources.getString(R.string.order_id_str, ocoChildrenOrder.orderChainId),
            order.status.name,
            ocoChildrenOrder.status.name
        )

        val isEditable = order.editable
        val expiration = order.expirationEnum.name

        // Recorded as a side effect of building the state so modify and cancel act on the order
        // shown.
        currentOrder = order
        otherOrder = ocoChildrenOrder.takeIf { it !== OrderTO.DEFAULT }

        val orderDetails = mutableListOf<CardContentState>()
        with(orderDetails) {
            add(CardContentState(resources.getString(R.string.column_order_type), DisplayValue.TextValue(resources.getString(R.string.editor_order_type_oco))))
            add(CardContentState(resources.getString(R.string.column_order_size), DisplayValue.TextValue(formatQuantityWithUnit(order.size, rawCurrencyAccount.currency.currencyCode, order.instrument))))
            // Size and quantity both derive from order.size, formatted differently.
            add(CardContentState(resources.getString(R.string.order_quantity), DisplayValue.TextValue(formatQuantity(order.size, rawCurrencyAccount.currency.currencyCode, order.instrument))))
            add(CardContentState(resources.getString(R.string.order_last_modified), DisplayValue.TextValue(formatTime(order.changedTime))))
        }

        // The list is copied so the state cannot be changed through the builder.
        return OrderContentStore.OrderContentState.OcoOrderContent(isEditable, expiration, childrenStates, orderDetails.toList())
    }
}
