/*
 * One Function class serves two steps of the cancel flow. The mode decides whether apply builds
 * the confirmation state from the latest orders or returns the presenter's status stream for the
 * batch's id. The type parameters are cast unchecked, so each mode must be used with its matching
 * input and output.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog.ConfirmationState
import io.reactivex.functions.Function

/**
 * Two steps of [OrderCancelPresenter], picked by [mode] (FlowMapper kind 11 turns a cancel status
 * into the dialog state):
 * 0 turns the order list into what the dialog asks to confirm (one order, or both orders of an
 * OCO pair; a batch whose orders are gone closes the dialog),
 * 1 turns a confirm tap into the cancel status stream of the batch.
 */
class OrderCancelMapper<T : Any, R : Any>(
    private val presenter: OrderCancelPresenter,
    private val mode: Int
) : Function<T, R> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: T): R = when (mode) {
        // Mode 0 requires the input to be the order list, and any other mode ignores the input
        // entirely.
        0 -> confirmation(input as List<OrderData>)
        else -> presenter.detailsProvider(presenter.item.id)
    } as R

    private fun confirmation(orders: List<OrderData>): ConfirmationState {
        // Orders are matched by order id, and the first match wins.
        fun find(content: OrderListItemContent) = orders.firstOrNull { it.orderId == content.orderId }
        return when (val item = presenter.item) {
            is OrderBatch.SingleBatch -> {
                // An order missing from the latest list closes the dialog instead of asking to
                // confirm an order that no longer exists.
                val order = find(item.order) ?: return ConfirmationState.Closed
                ConfirmationState.Confirmation(item.order.symbol, presenter.toViewModel(order))
            }
            is OrderBatch.OcoBatch -> {
                val first = find(item.firstOrder) ?: return ConfirmationState.Closed
                // Both halves of the pair must still be listed, and if either is missing the whole
                // dialog closes.
                val second = find(item.secondOrder) ?: return ConfirmationState.Closed
                // The title symbol is taken from the first order only.
                ConfirmationState.OcoConfirmation(
                    item.firstOrder.symbol,
                    presenter.toViewModel(first),
                    presenter.toViewModel(second)
                )
            }
        }
    }
}
