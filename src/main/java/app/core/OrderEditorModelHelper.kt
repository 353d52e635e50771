/*
 * Creates OrderEditorPresenter instances for the three editor entry points. Every path goes
 * through createModel, which builds the presenter on the shared OrderFactory and StringProvider
 * and sets the account key on its editable order model. Each entry point only decides the symbol,
 * the account and the one reference it puts in OrderEditorContextTO. Edits of limit and stop
 * orders also prefill the editor from the order.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal

/**
 * Builds order editor models on the order's or position's symbol and account; an edit refers to the
 * order's id and a position change to the position's code.
 */
class OrderEditorModelHelper(
    private val orderFactory: OrderFactory,
    private val stringProvider: StringProvider
) : ModelHelperProvider {

    override fun newModelForNewOrder(symbol: String?, accountKey: AccountKeyTO, context: OrderEditorContextTO): OrderEditorPresenter =
        createModel(symbol.orEmpty(), accountKey, context)

    override fun newModelForOrderEdit(order: OrderTO?): OrderEditorPresenter {
        // A null order still gives a model, with an empty reference, an empty symbol and the
        // default account key.
        val context = OrderEditorContextTO().apply { refOrderId = order?.orderId.orEmpty() }
        val model = createModel(order?.instrument?.symbol.orEmpty(), order?.accountKey ?: AccountKeyTO.DEFAULT, context)
        // The editor starts from the order: its type, side, price, quantity and expiration.
        val type = when (order?.type) {
            // Only limit and stop orders are prefilled, and any other type, including a null
            // order, returns the bare model through the else branch.
            OrderTypeEnum.LIMIT -> OrderEntryTypeEnum.LIMIT
            OrderTypeEnum.STOP -> OrderEntryTypeEnum.STOP
            else -> return model
        }
        // The cast relies on the factory returning a priced order for both entry types.
        val entry = orderFactory.createOrderType(model, OrderEntryField.createType(type), model.orderType) as BasePricedOrder
        // The non-null assertion holds because a null order has already left through the else
        // branch.
        val quantity = Decimal.toDouble(order!!.quantity)
        // The quantity's sign gives the side: positive is buy, and zero or negative is sell. For
        // example, -2.5 sets sell with a quantity of 2.5.
        entry.setBuySideSilently(quantity > 0)
        entry.priceItem.setValue(order.price)
        // The field takes the absolute value, so the side lives only in the buy flag.
        entry.quantityField.setValue(Decimal.fromDouble(Math.abs(quantity)))
        (model.orderModel as EditableOrderModel).parameters.expiration = order.expirationEnum
        // The model takes the entry only after its side, price, quantity and expiration are
        // filled.
        model.orderType = entry
        return model
    }

    override fun newModelForModifyPosition(position: PositionTO?): OrderEditorPresenter = positionFromData(position)

    fun positionFromData(position: PositionTO?): OrderEditorPresenter {
        // A position change refers to the position's code, which is empty when absent, and no
        // fields are prefilled.
        val context = OrderEditorContextTO().apply { protectPositionId = position?.code.orEmpty() }
        return createModel(position?.instrument?.symbol.orEmpty(), position?.accountKey ?: AccountKeyTO.DEFAULT, context)
    }

    /**
     * findOrder returns the first order in the response whose id equals the model's reference id.
     */
    companion object {
        /**
         * The order an edit model refers to, or null when the response does not hold it.
         */
        @JvmStatic
        fun findOrder(response: OrderResponseTO, model: OrderEditorPresenter): OrderTO? =
            response.orders.firstOrNull { it.orderId == model.context.refOrderId }
    }

    private fun createModel(symbol: String, accountKey: AccountKeyTO, context: OrderEditorContextTO): OrderEditorPresenter {
        val presenter = OrderEditorPresenter(orderFactory, context, symbol, stringProvider)
        (presenter.orderModel as EditableOrderModel).parameters.setAccountKey(accountKey)
        return presenter
    }
}
