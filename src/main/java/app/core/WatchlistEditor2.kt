/*
 * Backs watchlist editing. It keeps a mutable ordered list of strings and a set of selected ones,
 * and republishes the list through a BehaviorSubject after each move or selection change. That
 * list is combined with the store's instruments for the watchlist name into item states. On save,
 * the selected strings are dropped from the current order. In Create mode the watchlist is renamed
 * and then updated with that order; in every other mode a watchlist is created under the current
 * name.
 */
package app.core

import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable
import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode
import io.reactivex.Observable

class WatchlistEditor2(
    private val watchlistModel: WatchlistStore,
    private val editMode: EditMode,
    private val onDismiss: ResultProvider<Unit>,
    private val actions: OrderRepository,
    closeEdit: () -> Unit
) : WatchlistEditor {

    override fun save(): Completable {
        // Works on a copy, so the editable list is left intact. For example, order [A, B, C] with
        // B selected saves [A, C].
        val newOrder: List<String> = ArrayList<String>(modifiableContent).apply { removeAll(selectedItems) }
        return if (editMode is EditMode.Create) {
            // In Create mode editor is always built as a RenameWatchlistState, so this cast
            // matches.
            val enteredName = (editor as RenameWatchlistState).value
            // A blank entry keeps the current name.
            val newName = if (enteredName.isBlank()) watchlistName else enteredName
            val oldList = WatchlistWithInstruments2(
                WatchlistDescriptionData(
                    editMode.watchlist.id,
                    editMode.watchlist.name,
                    true,
                    editMode.watchlist.isActive
                ),
                newOrder
            )
            // andThen starts the update only after the rename completes.
            actions.renameWatchlist(
                WatchlistDescriptionData(
                    editMode.watchlist.id,
                    editMode.watchlist.name,
                    true,
                    editMode.watchlist.isActive
                ),
                newName
            ).asRequest().andThen(actions.updateWatchlist(oldList).asRequest())
        } else {
            watchlistModel.createWatchlist(watchlistName, newOrder)
        }
    }

    override fun isEditable(): Boolean {
        onDismiss.invoke()
        return true
    }

    /**
     * position indexes modifiableContent. Because the selection is a set of strings, equal entries
     * in the list share one selection state.
     */
    override fun setItemSelected(position: Int, selected: Boolean) {
        val item = modifiableContent[position]
        if (selected) {
            selectedItems.add(item)
        } else {
            selectedItems.remove(item)
        }
        contentSubject.onNext(modifiableContent)
    }

    override fun getItems(): Observable<List<EditWatchlistItemState>> = items

    override fun moveItem(
        from: Int,
        to: Int
    ) {
        // to is an index into the list after removal. For example, moving 0 to 2 in [A, B, C]
        // gives [B, C, A].
        modifiableContent.removeAt(from).let { modifiableContent.add(to, it) }
        contentSubject.onNext(modifiableContent)
    }

    override fun getMode(): EditMode = editMode

    override fun getSelection(): Marker3 = editor

    private val watchlistName = when (editMode) {
        is EditMode.Edit -> editMode.watchlist.name
        is EditMode.Rename -> editMode.watchlist.name
        is EditMode.Create -> editMode.watchlist.name
        EditMode.Default -> "Default"
    }
    val selectedItems = HashSet<String>()
    val modifiableContent = ArrayList<String>()
    /**
     * Must follow modifiableContent, because initializers run top to bottom. Every emission
     * carries that same list instance, not a copy.
     */
    private val contentSubject = BehaviorSubject.createDefault<List<String>>(modifiableContent)
    private val editor: Marker3 = when (editMode) {
        is EditMode.Rename -> RenameWatchlistState(
            editMode.watchlist,
            editMode.existingNames,
            editMode.onRename,
            closeEdit
        )
        is EditMode.Create -> RenameWatchlistState(
            editMode.watchlist,
            editMode.existingNames,
            null,
            closeEdit
        )
        // Default and Edit modes have no rename state.
        EditMode.Default -> NoOpEditor()
        is EditMode.Edit -> NoOpEditor()
    }
    /**
     * distinctUntilChanged skips repeated instrument lists. combineLatest waits for both sources,
     * and contentSubject supplies a value at once.
     */
    private val items = Observable.combineLatest(
        watchlistModel.getInstruments(watchlistName)
            .distinctUntilChanged(),
        contentSubject,
        StateMapper(this) as BiFunction<List<String>, List<String>, List<EditWatchlistItemState>>
    )
}
