/*
 * Presents a chart study parameter's option values as selectable labels and writes a chosen label
 * back into the current parameter. Items are emitted again whenever either source stream emits,
 * once both have emitted at least once.
 */
package app.core

import com.fenvetro.mobile.dxplatform.api.studies.StudyParameterTO
import io.reactivex.Observable

class StudyParameterUpdater(val chartDataHolder: ChartStudyState) : RangeSelectorExchange {

    /**
     * Each parameter value becomes an unselected item labelled with that value; the range
     * argument is ignored.
     */
    val items: Observable<List<LabelViewHolder.LabelItem>> =
        Observable.combineLatest(
            chartDataHolder.parameterRanges,
            chartDataHolder.optionLists
        ) { _, values -> values.map { LabelViewHolder.LabelItem(false, it) } }

    override fun observeItems(): Observable<List<LabelViewHolder.LabelItem>> = items

    override fun select(item: LabelViewHolder.LabelItem) {
        val newParameterValue = item.text
        // Requires parameterRanges to already hold a value; the !! throws otherwise.
        val oldParameter = chartDataHolder.parameterRanges.value!!
        // The inner value is cloned and the new text is set on the copy, which then replaces the
        // original inside the holder.
        val parameter = (oldParameter.value.clone() as StudyParameterTO).apply {
            setValue(newParameterValue)
        }
        oldParameter.setValue(parameter)
        // Emitting the same holder object again notifies subscribers, including items, before the
        // refresh is scheduled.
        chartDataHolder.parameterRanges.onNext(oldParameter)
        chartDataHolder.scheduleRefresh()
    }
}
