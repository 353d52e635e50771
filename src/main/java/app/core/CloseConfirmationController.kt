package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog

/**
 * Callers observe the dialog close state and dismiss through this interface.
 */
interface CloseConfirmationController {
    fun dismiss()
    fun getState(): Observable2<PositionCloseConfirmationDialog.CloseState>
}
