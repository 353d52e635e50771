/*
 * Deletes through the shared collection's remove, so the study ends up switched off at the end of
 * the list. remove also clears editIndex, so a second confirm returns false.
 */
package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.dxmarket.client.ui.quote.study.SettingsArgs

/**
 * The confirmation before the study in edit is taken off the chart (switched off, so it can be added again).
 */
class StudyDeleteViewModel(
    val args: SettingsArgs,
    private val chartState: ChartStudyState,
    private val studies: StudyCollection
) : ViewModel() {

    val studyName: String
        get() = chartState.editedStudy.description.localizedFullName

    /** Takes the study in edit off the chart as the edit list's delete does; false when no study was in edit. */
    fun confirm(): Boolean {
        val index = studies.editIndex
        if (index < 0) {
            return false
        }
        studies.remove(studies.items[index])
        return true
    }
}
