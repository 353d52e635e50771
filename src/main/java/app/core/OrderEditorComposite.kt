/*
 * Assembles the child views of an order editor. Protection orders, quantity and buttons are always
 * added. Pips and margin commission views follow, chosen by the account's cash type, and a
 * separator comes last.
 */
package app.core

import android.content.Context
import android.view.View

import com.fenvetro.dxmarket.client.transport.accounts.CashType
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class OrderEditorComposite<OT : ProtectedOrderEntry>(
    context: Context,
    view: View,
    listener: ViewHolderConfig,
    dataHolder: OrderEditorState,
    accountModelDataHolder: AccountModelDataHolder
) : CompositeListener<OT>(context, view, listener, dataHolder) {

    init {
        setChildren(
            ProtectionOrdersEditor<OT>(context, view, listener, dataHolder),
            QuantityOrderEditor(context, view, listener, dataHolder),
            OrderButtonsView(context, view, listener, SwitchingAdapter(this), dataHolder)
        )

        // CASH accounts get a pips metric holder plus a margin commission view built with 0. Every
        // other cash type gets only a margin commission view built with 1.
        when (accountModelDataHolder.cashType) {
            CashType.CASH -> {
                children += PipsMetricHolder<OT>(context, view, listener, dataHolder, accountModelDataHolder)
                children += MarginCommissionView<OT>(context, view, listener, dataHolder, accountModelDataHolder, 0)
            }
            else -> {
                children += MarginCommissionView<OT>(context, view, listener, dataHolder, accountModelDataHolder, 1)
            }
        }

        // Appended after both branches, so the separator always follows the cash-type views.
        children += SeparatorItem(context, view, listener, dataHolder, 1)
    }
}
