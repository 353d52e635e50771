/*
 * Builds the display state for one order's details screen by combining account, order and the base
 * class's stateSubject into a single stream that a TripleFunction built on this instance turns
 * into content. createContent maps an account and order to labeled rows and also keeps that order,
 * so onModify and onCancel act on the latest one. Title settings and stop-loss/take-profit data
 * come from separate providers fed by the same order stream.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single

import android.content.res.Resources
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.base.AbstractOrderDetailsExchange
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import app.core.ActionFactory
import app.core.CardContentState
import app.core.ChangePriceState
import app.core.DataStateProvider
import app.core.DisplayValue
import app.core.MiniChartQuote
import app.core.LossProfitStateProvider
import io.reactivex.Observable
import app.core.OrderContentStore.OrderContentState
import app.core.TripleFunction
import io.reactivex.functions.Function3
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import app.core.PriceFormatter
import app.core.SingleOrderDetailsExchange
import app.core.StateProvider

class SingleOrderDetailsExchangeImpl(
    private val accountFlow: Observable<AccountTO>,
    private val orderFlow: Observable<OrderTO>,
    resources: Resources,
    onCancelled: () -> Unit,
    orderCallback: (OrderTO) -> Unit,
    cancelRequester: ActionFactory<OrderCancelRequest, OrderCancelResponse>,
    stateSource: Observable<MiniChartQuote>
) : AbstractOrderDetailsExchange(
    orderFlow,
    resources,
    stateSource,
    orderCallback,
    cancelRequester,
    onCancelled
), SingleOrderDetailsExchange {

    /**
     * Last order passed to createContent; it stays null until then, so modify and cancel do
     * nothing before the first content is built.
     */
    private var order: OrderTO? = null

    /**
     * combineLatest emits only after account, order and stateSubject have each emitted once, then
     * again on every later emission, paired with the newest values of the other two.
     */
    private val contentState = Observable.combineLatest(accountFlow, orderFlow, stateSubject,
        TripleFunction(this) as Function3<AccountTO, OrderTO, OrderContentState, OrderContentState>)

    /**
     * Created on the first read of settings, not at construction.
     */
    private val orderDetailsTitleExchange by lazy { ChangePriceState(accountFlow, orderFlow, resources) }

    /**
     * Each order emission is reduced to its stop loss, take profit and instrument for the
     * protection panel.
     */
    private val positions = LossProfitStateProvider(orderFlow.map { DetailsProtectionView.ProtectionStateContent(it.stopLoss, it.takeProfit, it.instrument) })

    override val settings: StateProvider
        get() = orderDetailsTitleExchange

    override fun onModify() {
        order?.let { orderCallback.invoke(it) }
    }

    override fun onCancel() {
        order?.let { cancelOrder(it) }
    }

    override val state: Observable<OrderContentState>
        get() = contentState

    override fun getPositions(): DataStateProvider = positions

    /**
     * Produces five rows in fixed order: quantity (formatted with the account currency code and
     * the order's instrument), status name, last-modified time, duration taken from the expiry
     * time, and order chain id.
     */
    fun createContent(account: AccountTO, order: OrderTO): OrderContentState.SingleOrderContent {
        val isEditable = order.editable
        // Side effect: stores this order for onModify and onCancel.
        this.order = order
        val items = mutableListOf<CardContentState>()
        items.add(
            CardContentState(
                resources.getString(R.string.position_quantity),
                DisplayValue.TextValue(
                    PriceFormatter.formatQuantity(order.size, account.currency.currencyCode, order.instrument)
                )
            )
        )
        items.add(
            CardContentState(
                resources.getString(R.string.order_details_status),
                DisplayValue.TextValue(order.status.name)
            )
        )
        items.add(
            CardContentState(
                resources.getString(R.string.position_details_last_modified),
                DisplayValue.TextValue(formatTime(order.changedTime))
            )
        )
        items.add(
            CardContentState(
                resources.getString(R.string.order_details_duration),
                DisplayValue.TextValue(formatTime(order.expireAt))
            )
        )
        items.add(
            CardContentState(
                resources.getString(R.string.order_details_order_id),
                DisplayValue.TextValue(order.orderChainId)
            )
        )

        // The editable flag travels with the rows, and toList hands out a read-only copy rather
        // than the mutable builder.
        return OrderContentState.SingleOrderContent(isEditable, items.toList())
    }
}
