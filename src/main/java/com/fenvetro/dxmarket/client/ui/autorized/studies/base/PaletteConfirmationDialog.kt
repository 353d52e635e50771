/*
 * A bottom sheet that titles itself with the plot name from its arguments, wires a close button
 * and a color picker to the shared chart state, and on every dismissal writes a color into one
 * plot of the edited study. The plot is chosen by the chart state's lastCount and the color is
 * derived from its pendingCount, so both must be set before the sheet is dismissed.
 */
package com.fenvetro.dxmarket.client.ui.autorized.studies.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import by.kirich1409.viewbindingdelegate.viewBinding
import com.taldalin.dx.R
import com.fenvetro.dxmarket.library.databinding.DialogPaletteConfirmationBinding
import com.fenvetro.mobile.dxplatform.api.studies.StudyPlotTO
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.core.CloseClickListener
import app.core.PlotColorPicker
import app.core.PaletteConfirmationDialogArgs
import app.core.PaletteConfirmationExchange

class PaletteConfirmationDialog(
    private val exchange: PaletteConfirmationExchange,
) : BottomSheetDialogFragment() {

    private val binding by viewBinding(DialogPaletteConfirmationBinding::bind)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_palette_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.confirmationTitle.text = getString(
            R.string.study_settings_palette_confirmation_title,
            PaletteConfirmationDialogArgs.fromBundle(requireArguments()).plotName
        )
        binding.closeConfirmationButton.setOnClickListener(CloseClickListener(this))
        PlotColorPicker(requireContext(), view, exchange.chartState) { false }
    }

    override fun dismiss() {
        super.dismiss()
        // Write the selected color into the edited plot of the current study
        val color = exchange.chartState.pendingCount + 1000
        val description = exchange.chartState.editedStudy.description
        val plotIndex = exchange.chartState.lastCount
        description.checkMutable()
        // The plots list is replaced with the cloneList result before an element is assigned into
        // it, and lastCount must be a valid index in that list or the lookup throws.
        description.plots = description.plots.cloneList()
        val plot = description.plots[plotIndex].copyIfFrozen() as StudyPlotTO
        // The copyIfFrozen result is stored back at the same index, so the color written next
        // lands on the object the description actually holds.
        description.plots[plotIndex] = plot
        plot.checkMutable()
        plot.color = color
        // Listeners are notified only after the description and plot have both been updated.
        exchange.chartState.onParamsChanged()
    }
}
