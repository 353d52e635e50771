package app.core

import io.reactivex.Observable


/**
 * Contract for a screen that shows a selectable list with loading, empty and error states.
 */
interface ItemListView {
    val items: Observable<List<ListEntry>>

    fun refresh()

    fun clearSelection()

    fun getActionBarState(): ActionBarStateData

    fun showLoading()

    fun showEmpty()

    fun showError()

    fun selectItem(position: Int)

    fun getTitle(): String
}
