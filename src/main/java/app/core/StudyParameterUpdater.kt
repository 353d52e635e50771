package app.core

import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterRangeTO
import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO
import io.reactivex.Observable

class StudyParameterUpdater(val chartDataHolder: ChartDataHolder) : StudyParameterEditor {

    /**
     * Each parameter value becomes an item whose key and value are both that value; the range
     * argument is ignored.
     */
    override val items: Observable<List<StudyParameterList.Item>> =
        Observable.combineLatest(
            chartDataHolder.studyParameterRange,
            chartDataHolder.studyParameterValues
        ) { _, values -> values.map { StudyParameterList.Item(it, it) } }

    override fun applyStudyParameter(item: SelectionList.Item) {
        val newParameterValue = (item as StudyParameterList.Item).value
        // Throws if no range is loaded yet.
        val oldParameter = chartDataHolder.studyParameterRange.L()!! as StudyParameterRangeTO
        // The parameter is duplicated before the new value is set, and the range is re-emitted so
        // observers see the change before studies refresh.
        val parameter = (oldParameter.parameter?.duplicate() as StudyParameterTO?)?.apply {
            setValue(newParameterValue)
        }
        oldParameter.setParameter(parameter)
        chartDataHolder.studyParameterRange.e(oldParameter)
        chartDataHolder.refreshStudies()
    }
}
