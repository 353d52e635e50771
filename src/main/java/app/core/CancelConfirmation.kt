/*
 * Exposes a stream of cancel-confirmation dialog states and an action that confirms the
 * cancellation.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import io.reactivex.Observable

interface CancelConfirmation {
    val state: Observable<OrderCancelConfirmationDialog.ConfirmationState>

    fun confirm()
}
