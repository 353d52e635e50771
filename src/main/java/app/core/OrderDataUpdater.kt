package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

class OrderDataUpdater(private val tradeHelper: TradeHelper, private val dataHolder: OrderEditorState) : OrderModifier {
    override fun update(order: OrderTO) {
        // The edit model built by cancelOrder (action EDIT_ORDER) for the order opens in the
        // editor state.
        dataHolder.applyParams(tradeHelper.cancelOrder(order))
    }
}
