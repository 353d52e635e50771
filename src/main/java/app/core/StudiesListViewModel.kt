/*
 * The collection getter fetches the chart state's current collection on every access, so a
 * replaced collection is seen at once. Enabling and removing a study change that collection, which
 * then notifies its host and requests data. Opening the add, edit or settings screen goes to the
 * controller with the symbol.
 */
package app.core

import androidx.lifecycle.ViewModel

/**
 * The chart's studies as the list, add and edit screens see them. A study switched off stays in
 * the list but is not requested (ChartParams.requestData); the add screen offers those, and at
 * most maxCount studies are on at once. The screens' moves go to the flow model with the symbol.
 */
class StudiesListViewModel(
    val chartState: ChartStudyState,
    val symbol: String,
    private val flow: StudiesController
) : ViewModel() {

    private val collection: StudyCollection
        get() = chartState.chartParams.seriesSelector

    val studies: List<StudyItem>
        get() = collection.items

    val switchedOff: List<StudyItem>
        get() = collection.items.filter { !it.enabled }

    fun openAddStudies() = flow.addStudies(symbol)

    fun openEditStudies() = flow.editStudies(symbol)

    /** Makes the study at the position the edited one, then opens its settings. */
    fun openSettings(position: Int) {
        // Selects the study before navigating, so the settings screen finds it already chosen.
        chartState.selectStudy(position)
        flow.openStudySettings(symbol)
    }

    /** Switches the study on or off; false (and nothing changes) when switching on would pass maxCount. */
    fun setEnabled(study: StudyItem, enabled: Boolean): Boolean {
        // Only turning a switched-off study on is checked. With maxCount 3 and three studies on,
        // enabling a fourth fails, while switching a study off always passes. A maxCount of 0
        // refuses every such enable.
        if (enabled && !study.enabled && collection.items.count { it.enabled } >= collection.maxCount) {
            return false
        }
        study.enabled = enabled
        collection.notifyChanged()
        return true
    }

    /** Takes the study off the chart, switched off at the end of the list (StudyCollection.remove). */
    fun remove(study: StudyItem) = collection.remove(study)
}
