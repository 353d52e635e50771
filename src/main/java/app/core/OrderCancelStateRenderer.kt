package app.core

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog.ConfirmationState
import com.fenvetro.dxmarket.library.databinding.DialogOrderCancelConfirmationBinding
import io.reactivex.functions.Consumer

/**
 * Shows each state of the order cancel confirmation on the dialog (ActionConsumer's cancel
 * dialog kind): the order (or both orders of an OCO pair) to confirm, a spinner while the cancel
 * runs, an error snackbar that closes the dialog on failure, and the dialog closed once cancelled.
 */
class OrderCancelStateRenderer(
    private val dialog: OrderCancelConfirmationDialog,
    private val binding: () -> DialogOrderCancelConfirmationBinding
) : Consumer<ConfirmationState> {

    override fun accept(state: ConfirmationState) {
        val binding = binding()
        when (state) {
            // While cancelling, the confirm button is emptied and disabled with a spinner showing,
            // so it cannot be pressed again.
            ConfirmationState.Idle -> {
                binding.confirmButton.text = ""
                binding.confirmButton.isEnabled = false
                binding.indication.show()
            }
            ConfirmationState.Closed -> dialog.dismiss()
            is ConfirmationState.Confirmation -> {
                binding.confirmButton.isEnabled = true
                binding.indication.hide()
                binding.description1.show()
                binding.description2.hide()
                binding.title.text = dialog.resources.getString(R.string.cancel_order_confirm_title, state.symbol)
                binding.description1.setStyledText(state.order)
            }
            is ConfirmationState.OcoConfirmation -> {
                binding.confirmButton.isEnabled = true
                binding.indication.hide()
                binding.description1.show()
                binding.description2.show()
                binding.title.text = dialog.resources.getString(R.string.cancel_order_confirm_title, state.symbol)
                binding.description1.setStyledText(state.order1)
                binding.description2.setStyledText(state.order2)
            }
            is ConfirmationState.Error -> {
                ErrorSnackbarMessage(state.message).let {
                    dialog.showMessage(MessageDisplay.Message.Text(it.text, type = it.type))
                }
                dialog.dismiss()
            }
        }
    }
}
