/*
 * Shows the orders that make up one aggregated order as a list inside a collapsible widget. On
 * start it follows the exchange's stream of (aggregated order, unit) pairs and turns each order
 * into row content. It then hands the rows to the adapter on the main thread. Row clicks and close
 * clicks go straight back to the exchange, and the base widget gets the exchange's expand/collapse
 * state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import app.core.AggregatedOrder
import app.core.BaseWidget
import app.core.DecimalValue
import app.core.OrderBatch
import app.core.OrderData
import app.core.OrderExchange
import app.core.OrderListAdapter
import app.core.OrderListItemContent
import app.core.PriceFormatter
import app.core.TradingFormatUtils
import app.core.formatOrDash
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderDescriptionFormatters
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderTitleFormatters
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.DividerDecoration
import com.fenvetro.dxmarket.library.databinding.WidgetNetOrdersFragmentBinding
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.android.schedulers.AndroidSchedulers

class NetOrdersWidget(private val exchange: OrderExchange) :
    BaseWidget(R.layout.widget_net_orders_fragment, exchange.expandCollapseExchange) {

    val binding by viewBinding(WidgetNetOrdersFragmentBinding::bind)

    /**
     * Every row in this widget uses the group and OCO row layouts, both exchange callbacks and the
     * short description and aggregated title formatters set here.
     */
    val adapter: OrderListAdapter =
        OrderListAdapter(
            R.layout.net_order_group_item,
            R.layout.net_order_oco_item,
            exchange::onItemClick,
            exchange::onCloseClick,
            OrderDescriptionFormatters.SHORT,
            OrderTitleFormatters.AGGREGATED
        )

    override fun onStart() {
        super.onStart()

        // switchMap drops the previous inner stream when a new pair arrives, and bind emits one
        // list per pair. Only update runs on the main thread, and errors go to RxJava's global
        // error handler. A new subscription is made on each start and handed to disposeOnStop with
        // the view lifecycle.
        exchange.combinedOrders.switchMap(::bind)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::update, Functions.ERROR_CONSUMER, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnStop(viewLifecycleOwner.lifecycle)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.let {
            setupExpandCollapseButton(it.expandCollapseBtn)
            setupHeader(it.header)
            setupBody(it.body)

            // The expand/collapse button, header and body are passed to the base class before its
            // own onViewCreated runs.
            super.onViewCreated(view, savedInstanceState)

            val dividerBuilder = DividerDecoration.DividerBuilder(requireContext())
            dividerBuilder.setColor(ContextCompat.getColor(requireContext(), R.color.list_divider))
            dividerBuilder.setSizeRes(
                R.dimen.portfolio_list_divider_margin_left,
                R.dimen.portfolio_list_divider_margin_right
            )
            it.items.addItemDecoration(DividerDecoration(dividerBuilder))
            it.items.adapter = adapter
            // With no item animator, a resubmitted list replaces rows without change animations.
            it.items.itemAnimator = null
        }
    }

    private fun update(listItemState: List<OrderListItemContent>) {
        // Each order becomes its own single batch keyed by its order id, so no grouping happens
        // here.
        adapter.submitItems(listItemState.map { OrderBatch.SingleBatch(it.orderId, it) })
    }

    private fun bind(pair: Pair<AggregatedOrder, String>): Observable<List<OrderListItemContent>> {
        return Observable.just(pair.first.orders)
            .map { orders -> orders.map { order -> toOrderState(order, pair.second) } }
    }

    /**
     * The unit is used only in the quantity text, and null becomes an empty unit. selectBySign
     * picks the side from the size: two of its three cases show Buy and the other shows Sell.
     */
    fun toOrderState(order: OrderData, unit: String?) =
        OrderListItemContent(
            order.accountId,
            PriceFormatter.selectBySign(order.size, IconState.None, IconState.BullLarge, IconState.BearLarge),
            order.orderId,
            order.orderGroupId,
            order.instrument.symbol,
            PriceFormatter.selectBySign(order.size, OrderViewSide.Buy, OrderViewSide.Buy, OrderViewSide.Sell),
            TradingFormatUtils.formatQuantity(order.size, unit.orEmpty(), order.instrument.qtyInCurrency),
            // order types are matched by their declaration position
            when (order.type.ordinal) {
                // Ordinals 0, 1, 5, 6 and 7 all show as undefined, and an ordinal above 7 throws
                // NoWhenBranchMatchedException.
                0, 1, 5, 6, 7 -> OrderViewType.UNDEFINED
                2 -> OrderViewType.MARKET
                3 -> OrderViewType.LIMIT
                4 -> OrderViewType.STOP
                else -> throw NoWhenBranchMatchedException()
            },
            // expiration types are matched by their declaration position
            when (order.expiration.ordinal) {
                // Ordinals 0 to 9 map one-to-one onto view expirations, and any other ordinal
                // throws.
                0 -> OrderViewExpiration.UNDEFINED
                1 -> OrderViewExpiration.DAY
                2 -> OrderViewExpiration.GTC
                3 -> OrderViewExpiration.IOC
                4 -> OrderViewExpiration.FOK
                5 -> OrderViewExpiration.GTD
                6 -> OrderViewExpiration.SESSION
                7 -> OrderViewExpiration.FAK
                8 -> OrderViewExpiration.KEEP_REMAINDER
                9 -> OrderViewExpiration.CONDITIONAL
                else -> throw NoWhenBranchMatchedException()
            },
            order.price.formatOrDash(),
            if (order.stopLoss is DecimalValue) order.stopLoss.formatOrDash() else null,
            if (order.takeProfit is DecimalValue) order.takeProfit.formatOrDash() else null,
            order.time
        )
}
