package app.core

import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO
import app.core.lm0
import app.core.rl0

/**
 * Confirmation dialog state for closing a position by another position.
 */
class PositionCloseByPresenter(
    private val dataHolder: ValueHolder,
    response: rl0<PositionCloseByResponseTO>,
    private val onConfirm: () -> Unit
) : PositionCloseByPresenterContract {

    override val state: rl0<PositionCloseByConfirmationDialog.State>

    init {
        // Only the first response is used, so later responses do not change the dialog.
        val closeByStates = lm0(response.I(1L), StateMapper(this))
        state = closeByStates
    }

    override fun confirm() {
        onConfirm()
    }
}
