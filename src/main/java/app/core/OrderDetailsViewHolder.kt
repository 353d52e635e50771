/*
 * Shows an order's side, type and chain id in three content blocks. The titles are set once at
 * construction. The side is rebound on every order change. The type and id are filled when the
 * summary loads, and the id comes from looking up the order in the current value of the client's
 * orders feed.
 */
package app.core

import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.common.multiBlock.DynamicContentBlocksView
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO

internal class OrderDetailsViewHolder(context: Context,
                                      view: DynamicContentBlocksView,
                                      config: ViewHolderConfig,
                                      state: OrderEditorState) : BaseOrderEditor<BasePricedOrder>(context, view, config, state) {

    /**
     * Each value view is cast to TextView, so construction fails if a block holds another view
     * type.
     */
    private val sideView: TextView = view.blockFirst.valueView as TextView
    private val typeView: TextView = view.blockSecond.valueView as TextView
    private val orderIdView: TextView = view.blockThird.valueView as TextView

    init {
        view.blockFirst.titleView.text = context.getString(R.string.order_side)
        view.blockSecond.titleView.text = context.getString(R.string.order_type)
        view.blockThird.titleView.text = context.getText(R.string.order_details_order_id)
    }

    override fun onOrderChanged(order: BaseAttachOrder) {
        // Only the side reacts to order changes. The type and id wait for onSummaryLoaded.
        bindSide(order)
    }

    fun bindSide(order: BasePricedOrder) {
        // The buy side gets the positive color and the buy label, and the sell side gets the
        // negative color and the sell label.
        sideView.setTextColor(ContextCompat.getColor(context, if (order.buySide) R.color.tile_positive_text else R.color.tile_negative_text))
        sideView.setText(if (order.buySide) R.string.buy_capital else R.string.sell_capital)
    }

    override fun onSummaryLoaded(model: OrderEditorPresenter) {
        currentOrder
        // The orders feed may hold no value yet. In that case editableOrder is null and the order
        // id shows as empty text.
        val orderConfirmation = clientModel().getFeed(ApiRequests.orders).currentValue() as OrderResponseTO?
        val editableOrder = orderConfirmation?.let { OrderEditorModelHelper.findOrder(it, model) }
        // The type comes from currentOrder rather than from the feed lookup, so it shows even when
        // no matching order is found.
        typeView.text = TradingFormatUtils.getOrderEntryTypeName(context, currentOrder.getType().type)
        orderIdView.text = editableOrder?.orderChainId ?: ""
        bindSide(currentOrder)
    }
}
