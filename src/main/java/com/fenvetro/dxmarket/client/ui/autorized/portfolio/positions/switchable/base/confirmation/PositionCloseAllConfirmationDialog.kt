/*
 * Shows a bottom-sheet confirmation for closing all positions and drives it from the controller's
 * state stream. After the view is created, each CloseAllState that is emitted either dismisses the
 * sheet, shows progress with confirm disabled, or restores the idle look, and an error also
 * replaces the text. Taps on the two buttons go to listeners that receive this dialog. The
 * controller comes in through the constructor because onViewCreated reads its state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.CloseAllController
import app.core.PositionCloseAllClickListener
import app.core.ErrorMessage
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.library.databinding.DialogModalBottomConfirmationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PositionCloseAllConfirmationDialog(
    val exchange: CloseAllController
) : BottomSheetDialogFragment() {

    /**
     * Bound from the fragment's view, so it is only usable while the view exists, and the state
     * subscriber reads it on every emission.
     */
    val binding by viewBinding(DialogModalBottomConfirmationBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_modal_bottom_confirmation, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription lives as long as the view lifecycle
        exchange.state
            .subscribe { state ->
                with(binding) {
                    when (state) {
                        is CloseAllState.Completed -> dismiss()
                        is CloseAllState.Loading -> {
                            // Confirm is disabled while loading, so further taps cannot fire until
                            // a Confirmation or Error state re-enables it.
                            indication.visibility = View.VISIBLE
                            confirmButton.isEnabled = false
                        }
                        is CloseAllState.Confirmation -> {
                            indication.visibility = View.GONE
                            confirmButton.isEnabled = true
                        }
                        is CloseAllState.Error -> {
                            // An error leaves the sheet open and re-enables confirm so the user
                            // can try again, and it shows the message resolved against the current
                            // context.
                            indication.visibility = View.GONE
                            confirmButton.isEnabled = true
                            confirmationText.text = state.message.resolve(requireContext())
                        }
                    }
                }
            }
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        with(binding) {
            // Both buttons use the same listener type bound to this dialog and are told apart only
            // by the integer argument.
            closeConfirmationButton.setOnClickListener(PositionCloseAllClickListener(this@PositionCloseAllConfirmationDialog, 0))
            confirmButton.setOnClickListener(PositionCloseAllClickListener(this@PositionCloseAllConfirmationDialog, 1))
        }
    }

    /**
     * Completed and Loading carry no data, so they are singletons, while Confirmation and Error
     * hold values for each emission.
     */
    sealed class CloseAllState {
        object Completed : CloseAllState()
        object Loading : CloseAllState()
        data class Confirmation(val positionCount: Int) : CloseAllState()
        data class Error(val message: ErrorMessage) : CloseAllState()
    }
}
