package app.core

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable

/**
 * Indexes passed to setItemSelected and moveItem are positions in the current items list.
 */
interface WatchlistEditor {

    val items: Observable<List<EditWatchlistItemState>>
    val selection: Selection3
    val mode: EditMode
    val isEditable: Boolean

    fun setItemSelected(index: Int, selected: Boolean)
    fun moveItem(from: Int, to: Int)
    fun save(): Request
}
