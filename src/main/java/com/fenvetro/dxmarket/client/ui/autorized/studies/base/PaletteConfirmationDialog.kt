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
import shared.ColorPickerController
import app.core.PaletteConfirmationDialogArgs
import shared.PaletteConfirmationExchange

/**
 * Bottom sheet that confirms a palette change; the chosen color is written back to the study only
 * when the sheet is dismissed.
 */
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
        ColorPickerController(requireContext(), view, exchange.chartState) { }
    }

    /**
     * The base dismiss runs first; the color write-back then runs on every dismissal, including
     * the close button.
     */
    override fun dismiss() {
        super.dismiss()
        // Write the selected color into the edited plot of the current study
        val color = exchange.chartState.selectedColorIndex + 1000
        val description = exchange.chartState.study.description
        val plotIndex = exchange.chartState.selectedPlotIndex
        description.checkReadOnly()
        // The plots list is replaced with a mutable copy before one entry is swapped, so the
        // previous list is never modified in place.
        description.plots = description.plots.mutableCopy()
        // The plot is copied for change and put back at the same index before its color is set, so
        // the edit lands on the copy held by the description.
        val plot = description.plots[plotIndex].copyForChange() as StudyPlotTO
        description.plots[plotIndex] = plot
        plot.checkReadOnly()
        plot.color = color
        // Applied last, after the plot copy is in place, so the new color is what gets applied.
        exchange.chartState.applyStudyChanges()
    }
}
