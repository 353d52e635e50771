/*
 * Shows one collapsible group of orders in a RecyclerView: a header with symbol, order count and
 * expand arrow, above a nested list. The nested adapter is made once per holder and refilled on
 * each bind. bind keeps the item so a header tap reports the currently shown group to the
 * ToggleListener; the row opens or closes only when a new item with a changed expanded flag is
 * bound.
 */
package app.core

import kotlin.Unit
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldalin.dx.R
import com.taldalin.dx.databinding.NetOrderSingleItemBinding
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderDescriptionFormatters
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderTitleFormatters
import com.fenvetro.dxmarket.client.ui.misc.recycler.decoration.DividerDecoration

class OrderGroupViewHolder(
    val views: NetOrderSingleItemBinding,
    clickListener: ToggleListener,
    instrumentContextHolder: (OrderBatch) -> Unit,
    ordersContextHolder: (OrderBatch) -> Unit
) : RecyclerView.ViewHolder(views.root) {

    /**
     * Order row taps go to instrumentContextHolder and close taps to ordersContextHolder, each
     * with the tapped OrderBatch.
     */
    val adapter = OrderListAdapter(
        layoutSingle = R.layout.net_order_group_item,
        layoutOco = R.layout.net_order_oco_item,
        onItemClicked = instrumentContextHolder,
        onCloseClicked = ordersContextHolder,
        descriptionFormat = OrderDescriptionFormatters.SHORT,
        titleFormat = OrderTitleFormatters.AGGREGATED
    )
    /**
     * Null until the first bind, so header taps before then do nothing.
     */
    var binder: NetOrderListItemState? = null

    init {

        with(views.ordersList) {
            val decorBuilder = DividerDecoration.DividerBuilder(itemView.context)
            decorBuilder.setColor(
                ContextCompat
                    .getColor(itemView.context, R.color.list_divider)
            )
            decorBuilder.setSizeRes(
                R.dimen.portfolio_list_divider_margin_left,
                R.dimen.portfolio_list_divider_margin_right
            )
            addItemDecoration(DividerDecoration(decorBuilder))
        }
        views.ordersList.adapter = adapter

        views.header.setOnClickListener {
            binder?.let(clickListener::onGroupClick)
        }
    }

    /**
     * Shows the group's instrument, its order count and, when the group is open, its orders.
     */
    fun bind(item: NetOrderListItemState) {
        binder = item
        views.symbol.text = item.symbol
        views.itemsCount.text = item.itemsCount
        views.expandIcon.rotation = if (item.expanded) 180f else 0f
        views.ordersList.visibility = if (item.expanded) View.VISIBLE else View.GONE
        // Items are submitted even when the group is collapsed, so the list is already filled when
        // it is shown.
        adapter.submitItems(item.items)
    }
}
