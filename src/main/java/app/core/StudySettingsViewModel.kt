/*
 * Reads the study under edit from chartState on every access, forwards palette and range requests
 * to the studies flow, and ends the edit in chartState when the ViewModel is cleared.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.dxmarket.client.ui.quote.study.SettingsArgs

/**
 * The settings screen of the study in edit (ChartStudyState.editedStudy, a copy of the chart's
 * study chosen by selectStudy). The palette and range dialogs read what the screen put into the
 * chart state (the plot index, the choices and range) before it asks the flow to open them.
 */
class StudySettingsViewModel(
    val args: SettingsArgs,
    val chartState: ChartStudyState,
    private val flow: StudiesController
) : ViewModel() {

    /**
     * Not cached: each read returns whatever editedStudy holds at that moment.
     */
    val study: StudyItem
        get() = chartState.editedStudy

    fun openPalette(plotName: String) = flow.openPalette(plotName)

    /**
     * The parameter name goes where the flow's openRange takes a plot name.
     */
    fun openRange(parameterName: String) = flow.openRange(parameterName)

    /** Leaving the screen ends the edit, keeping the edited study in its slot (the chart redraws). */
    override fun onCleared() {
        chartState.discardEdit()
    }
}
