/*
 * Shows a bottom sheet that asks the user to confirm cancelling an order, driven by the
 * CancelConfirmation passed to the constructor. Once the view exists, the exchange's state stream
 * is handed to an ActionConsumer built over this dialog. That subscription is disposed when the
 * view lifecycle is destroyed. The confirm button calls back into the same exchange.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.library.databinding.DialogOrderCancelConfirmationBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.internal.functions.Functions
import app.core.CancelConfirmation
import app.core.ActionConsumer
import app.core.ErrorMessage
import app.core.TextViewState

class OrderCancelConfirmationDialog(
    private val exchange: CancelConfirmation
) : BottomSheetDialogFragment() {

    /**
     * Defines the states the exchange can emit. Confirmation carries one order row and
     * OcoConfirmation carries two, both together with the symbol. Error holds the message, and
     * Idle and Closed carry no data.
     */
    sealed class ConfirmationState {

        object Idle : ConfirmationState()

        object Closed : ConfirmationState()

        data class Error(val message: ErrorMessage) : ConfirmationState()

        data class Confirmation(val symbol: String, val order: TextViewState) : ConfirmationState()

        data class OcoConfirmation(
            val symbol: String,
            val order1: TextViewState,
            val order2: TextViewState
        ) : ConfirmationState()
    }

    /**
     * Binds to the layout inflated in onCreateView, so it can be read only after that view exists.
     */
    val binding by viewBinding(DialogOrderCancelConfirmationBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_order_cancel_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the subscription to viewLifecycleOwner rather than to the fragment, so a recreated
        // view subscribes again and the old subscription ends with the old view.
        exchange.state
            .subscribe(ActionConsumer(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        // The close button keeps the order; confirm cancels it, and the dialog closes when the
        // exchange says it is cancelled.
        binding.closeConfirmationButton.setOnClickListener { dismiss() }

        binding.confirmButton.setOnClickListener { exchange.confirm() }
    }
}
