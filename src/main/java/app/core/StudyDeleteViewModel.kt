package app.core

import androidx.lifecycle.ViewModel
import com.fenvetro.dxmarket.client.ui.quote.study.SettingsArgs

/**
 * The confirmation before the study in edit is deleted from the chart's studies.
 */
class StudyDeleteViewModel(
    val args: SettingsArgs,
    private val chartState: ChartStudyState,
    private val studies: StudyCollection
) : ViewModel() {

    val studyName: String
        get() = chartState.editedStudy.description.localizedFullName

    /** Removes the study in edit, if any, and leaves edit mode; false when no study was in edit. */
    fun confirm(): Boolean {
        val index = studies.editIndex
        if (index < 0) {
            return false
        }
        studies.items.removeAt(index)
        studies.editIndex = -1
        studies.notifyChanged()
        return true
    }
}
