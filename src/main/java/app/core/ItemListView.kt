package app.core

import app.core.rl0

/**
 * Contract for a screen that shows a selectable list with loading, empty and error states.
 */
interface ItemListView {
    val items: rl0<List<ListEntry>>

    fun refresh()

    fun clearSelection()

    fun getActionBarState(): ActionBarStateData

    fun showLoading()

    fun showEmpty()

    fun showError()

    fun selectItem(position: Int)

    fun getTitle(): String
}
