/*
 * Turns each state into an action-only nav direction, wrapping Initial's in singleInstance and
 * Reset's in dx. The when covers the sealed class exhaustively, so a new state will not compile
 * until it is mapped here.
 */
package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * Routes the edit-watchlist flow: the edit screen first, the add-instrument screen once asked for.
 */
object EditWatchlistStateMapper : Function<EditWatchlistModel.HolderState, NavigationDirection> {
    override fun apply(state: EditWatchlistModel.HolderState): NavigationDirection = when (state) {
        EditWatchlistModel.HolderState.Initial -> ActionOnlyNavDirections(R.id.open_edit_watchlist).singleInstance
        EditWatchlistModel.HolderState.Reset -> ActionOnlyNavDirections(R.id.open_add_instrument).dx
    }
}
