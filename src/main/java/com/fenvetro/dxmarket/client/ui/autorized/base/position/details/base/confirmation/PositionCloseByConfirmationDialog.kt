/*
 * Bottom sheet that asks the user to confirm closing one position against another. Once the view
 * exists, it subscribes the exchange state stream to an ActionConsumer wrapping this dialog until
 * the view is destroyed. It then tags the close-confirmation button listener 0 and the confirm
 * button listener 1. buildCloseByText formats one position as a single highlighted line, and State
 * carries the pair of positions involved.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ActionConsumer
import app.core.DialogClickListener
import app.core.PositionCloseByExchange
import app.core.TradingFormatUtils
import app.core.MoneyFormatter.highlightText
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnDestroy
import com.fenvetro.dxmarket.library.databinding.DialogPositionCloseByConfirmationBinding
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.pipestone.common.api.Decimal
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Locale

internal class PositionCloseByConfirmationDialog(
    val exchange: PositionCloseByExchange
) : BottomSheetDialogFragment() {
    data class State(
        @JvmField
        val position: PositionTO,
        @JvmField
        val closeByPosition: PositionTO
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.dialog_position_close_by_confirmation, container, false)

    /**
     * The delegate binds the view returned from onCreateView, so binding can only be used from
     * onViewCreated onward.
     */
    val binding by viewBinding(DialogPositionCloseByConfirmationBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        exchange.state.subscribe(ActionConsumer(this))
            .disposeOnDestroy(viewLifecycleOwner.lifecycle)

        binding.closeConfirmationButton.setOnClickListener(DialogClickListener(this, 0))
        binding.confirmButton.setOnClickListener(DialogClickListener(this, 1))
    }

    fun buildCloseByText(item: PositionTO): CharSequence =
        SpannableStringBuilder().apply {
            // The result reads code, direction, absolute size and symbol, each followed by a
            // space. For example, code 12 with size -5 becomes "12 <DIRECTION> 5 <symbol> ".
            append(item.code).append(" ")
            val direction: String = TradingFormatUtils.getPositionDirectionLabel(requireContext(), item.size)
            val uppercaseDirection = direction.toUpperCase(Locale.getDefault())
            append(uppercaseDirection).append(" ")
            append(Decimal.format(Decimal.abs(item.size)))
            // It is the uppercased label that gets highlighted, because that exact text was
            // appended, and the colour is chosen from size.
            highlightText(this, uppercaseDirection,
                TradingFormatUtils.getPositiveNegativeColor(requireContext(), item.size))
            // The result ends with a trailing space.
            append(" ").append(item.instrument.symbol).append(" ")
        }
}
