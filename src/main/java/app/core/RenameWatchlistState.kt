/*
 * Holds the rename dialog state for one watchlist. The key is the current name, rename passes the
 * new name to onConfirm when it is set, and contains checks whether a new name is acceptable.
 */
package app.core

import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData

class RenameWatchlistState(
    val watchlist: WatchlistScreenData,
    val existingNames: List<String>,
    val onConfirm: ((WatchlistScreenData, String) -> Unit)?,
    val onClose: () -> Unit
) : StringStorage {
    override var value: String = ""

    override fun rename(newName: String) {
        onConfirm?.invoke(watchlist, newName)
    }

    override val key: String get() = watchlist.name

    /**
     * Returns true only for a usable name: not blank, at least two characters long, not the
     * current name and not among the existing names. For example "A" fails, while "AB" passes if
     * it is unused.
     */
    override fun contains(newWatchlistName: String): Boolean {
        return !newWatchlistName.isBlank()
                && !existingNames.contains(newWatchlistName)
                && newWatchlistName != watchlist.name
                && newWatchlistName.length > 1
    }
}
