/*
 * Contract for a view that shows a stream of menu items, with loading, empty and error states,
 * selection by position, a title and action bar state.
 */
package app.core

import io.reactivex.Observable


interface ItemListView {
    val items: Observable<List<MenuItem>>

    fun refresh()

    fun clearSelection()

    val actionBarState: AccountCardsExchange

    fun showLoading()

    fun showEmpty()

    fun showError()

    fun selectItem(position: Int)

    val title: String

    fun onReevaluationButtonClicked()
}
