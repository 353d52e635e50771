package app.core

import com.fenvetro.mobile.dxplatform.api.order.OrderTO

class OrderDataUpdater(private val tradeHelper: TradeHelper, private val dataHolder: OrderEditorState) : OrderModifier {
    override fun update(order: OrderTO) {
        // The result of cancelOrder supplies the time-in-force fields copied into the editor
        // state; the input order's own fields are not read.
        tradeHelper.cancelOrder(order).let {
            dataHolder.timeInForce = it.timeInForce
            dataHolder.timeInForceDate = it.timeInForceDate
            dataHolder.cancelTime = it.cancelTime
        }
    }
}
