/*
 * Shows a bottom-sheet confirmation for closing a single position and renders it from the
 * controller's state stream. Each CloseState emission dismisses the sheet, shows progress with
 * confirm disabled, fills in the position details, or shows an error with confirm enabled again.
 * The subscription starts in onViewCreated, so the binding exists when the first state arrives. It
 * stops with the view lifecycle. Taps on the close and confirm buttons go to listeners built with
 * this dialog.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.CloseConfirmationClickListener
import app.core.CloseConfirmationController
import app.core.ErrorMessage
import app.core.SideText
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide
import com.fenvetro.dxmarket.library.databinding.DialogPositionCloseConfirmationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class PositionCloseConfirmationDialog(
    val exchange: CloseConfirmationController
) : BottomSheetDialogFragment() {

    /**
     * Bound lazily from the inflated layout, so it is valid only while the fragment's view exists,
     * and every state emission reads it.
     */
    val binding by viewBinding(DialogPositionCloseConfirmationBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_position_close_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The subscription lives as long as the view lifecycle
        exchange.state
            .subscribe { state ->
                with(binding) {
                    when (state) {
                        is CloseState.Completed -> dismiss()
                        is CloseState.Loading -> {
                            // Disabling confirm during loading stops the button from delivering
                            // further clicks until a Confirmation or Error state turns it back on.
                            indication.visibility = View.VISIBLE
                            confirmButton.isEnabled = false
                        }
                        is CloseState.Confirmation -> {
                            indication.visibility = View.GONE
                            confirmButton.isEnabled = true
                            // Each Confirmation overwrites the title, size, average price and
                            // code, so the sheet shows the values from the latest emitted
                            // position.
                            confirmationTitle.text = state.symbol
                            positionSize.text = state.positionSize
                            positionAveragePrice.text = state.positionAveragePrice
                            positionCode.text = state.positionCode
                        }
                        is CloseState.Error -> {
                            indication.visibility = View.GONE
                            confirmButton.isEnabled = true
                            // Error replaces only the confirmation text, so the position fields
                            // keep whatever the last Confirmation wrote.
                            confirmationText.text = state.message.resolve(requireContext())
                        }
                    }
                }
            }
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        with(binding) {
            // Both buttons get the same listener type bound to this dialog, and the integer
            // argument tells them apart.
            closeConfirmationButton.setOnClickListener(CloseConfirmationClickListener(this@PositionCloseConfirmationDialog, 0))
            confirmButton.setOnClickListener(CloseConfirmationClickListener(this@PositionCloseConfirmationDialog, 1))
        }
    }

    /**
     * Confirmation arrives with text that is already formatted, so this dialog only assigns it to
     * views and does no formatting itself.
     */
    sealed class CloseState {
        object Completed : CloseState()
        object Loading : CloseState()
        data class Confirmation(
            val symbol: String,
            val positionSide: ViewSide,
            val positionSize: CharSequence,
            val positionAveragePrice: CharSequence,
            val positionOpenPl: SideText,
            val positionCode: CharSequence,
        ) : CloseState()

        data class Error(val message: ErrorMessage) : CloseState()
    }
}
