/*
 * Contract for a searchable instrument list: observable items and screen state, a summary text,
 * and both toggle and single-item selection.
 */
package app.core

import io.reactivex.Observable


interface SelectableListModel {
    val items: Observable<List<SearchInstrumentItemState>>
    val summary: TextHolder2
    fun setSelected(itemState: SearchInstrumentItemState, isSelected: Boolean)
    fun select(selected: SearchInstrumentItemState)
    val state: Observable<SearchScreenState>
}
