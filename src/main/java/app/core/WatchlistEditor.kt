/*
 * Edit-screen contract: items arrive as a stream, selection and moves are applied by index, and
 * save returns a Completable for the outcome.
 */
package app.core

import io.reactivex.Completable
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable

interface WatchlistEditor {

    fun getItems(): Observable<List<EditWatchlistItemState>>
    fun getSelection(): Marker3
    fun getMode(): EditMode
    fun isEditable(): Boolean

    fun setItemSelected(index: Int, selected: Boolean)
    fun moveItem(from: Int, to: Int)
    fun save(): Completable
}
