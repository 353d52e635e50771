/*
 * Contract for a position-close confirmation: it exposes a stream of the dialog's close states and
 * a way to dismiss it.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import io.reactivex.Observable

interface CloseConfirmationController {
    fun dismiss()
    val state: Observable<PositionCloseConfirmationDialog.CloseState>
}
