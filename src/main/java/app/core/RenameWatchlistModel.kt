/*
 * Holds the name typed while renaming a watchlist and publishes a validation state for it through
 * a BehaviorSubject. The subject starts at VALID and replays the latest state to new subscribers.
 * Dismissing calls onRename only when the name differs from the original.
 */
package app.core

import io.reactivex.Observable
import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.State
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.Status.INVALID_EXISTED
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.Status.INVALID_TOO_LONG
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.Status.INVALID_TOO_SHORT
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.Status.VALID
import io.reactivex.subjects.BehaviorSubject

class RenameWatchlistModel(
    val originalName: String,
    val existingNames: List<String>,
    val onRename: Function1<in String, Unit>
) : RenameWatchlistExchange {
    override fun getName(): String {
        return currentName
    }

    override fun getState(): Observable<State> {
        return stateHolder
    }

    override fun onNameChanged(newName: String) {
        currentName = newName
        // Checks run in order: blank or at most one character is too short, and over 20 characters
        // is too long. A name already in the list is taken unless it is the original. For example,
        // "A" is too short, and the original name stays VALID.
        stateHolder.onNext(
            State(
                if (newName.isBlank() || newName.length <= 1) INVALID_TOO_SHORT else if (newName.length > 20) INVALID_TOO_LONG else if ((existingNames.contains(newName)) && newName != originalName) INVALID_EXISTED else VALID
            )
        )
    }

    override fun dismiss() {
        if (currentName != originalName) {
            onRename.invoke(currentName)
        }
    }

    var currentName = originalName
    val stateHolder = BehaviorSubject.createDefault(State(VALID))
}
