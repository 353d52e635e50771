package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog

/**
 * Exposes the confirmation dialog state and the action that confirms it.
 */
interface CancelConfirmation {
    val state: StateFlow<OrderCancelConfirmationDialog.ConfirmationState>

    fun confirm()
}
