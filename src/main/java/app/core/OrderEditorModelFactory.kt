/*
 * Builds OrderEditorParams for trade actions by asking ModelHelperProvider for a suitable model
 * and pairing it with an editor action. Editing and cancelling both use EDIT_ORDER on an
 * order-edit model. Position closing uses MODIFY_POSITION. Closing all uses CREATE on a new-order
 * model for the default account.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum
import com.fenvetro.dxmarket.client.ui.order.event.EditOrderEvent
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

class OrderEditorModelFactory(val modelHelperProvider: ModelHelperProvider) : TradeHelper {

  /**
   * Uses the same model builder and action as editOrder, so cancelling opens the ordinary edit
   * editor.
   */
  override fun cancelOrder(to: OrderTO?): OrderEditorParams {
    val model = modelHelperProvider.newModelForOrderEdit(to)
    return OrderEditorParams(model, OrderEditorActionEnum.EDIT_ORDER)
  }

  override fun editOrder(event: EditOrderEvent): OrderEditorParams {
    // A model already carried by the event is reused; a fresh one is built from the event's order
    // only when it is null.
    val model = event.orderModel ?: modelHelperProvider.newModelForOrderEdit(event.order)
    return OrderEditorParams(model, OrderEditorActionEnum.EDIT_ORDER)
  }

  override fun closeAll(symbol: String?, all: Boolean): OrderEditorParams {
    val context = OrderEditorContextTO()
    val model = modelHelperProvider.newModelForNewOrder(symbol, AccountKeyTO.DEFAULT, context)
    // The all flag travels as accountData inside OrderEditorOptions, beside a new-order model
    // built from an empty OrderEditorContextTO.
    val accountData = OrderEditorOptions(all)
    return OrderEditorParams(model, OrderEditorActionEnum.CREATE, accountData = accountData)
  }

  override fun closePosition(to: PositionTO?): OrderEditorParams {
    val model = modelHelperProvider.newModelForModifyPosition(to)
    return OrderEditorParams(model, OrderEditorActionEnum.MODIFY_POSITION)
  }

}
