package app.core

import app.core.rl0

/**
 * Search result list with selection and a summary.
 */
interface SelectableListModel {
    val items: rl0<List<SearchInstrumentItemState>>
    val summary: TextHolder2
    fun setSelected(itemState: SearchInstrumentItemState?, isSelected: Boolean)
    fun select(selected: SearchInstrumentItemState?)
    val state: rl0<Marker6>
}
