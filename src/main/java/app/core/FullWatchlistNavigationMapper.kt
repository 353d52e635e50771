package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * The full watchlist's navigation (TradingHoursStateMapper kinds 27 and 26): a loaded watchlist
 * shows the content as a single instance, a missing one the indication.
 */
object FullWatchlistNavigationMapper : Function<SessionState.State, NavigationDirection> {

    /** Nothing loaded yet: the coordinator starts on the indication. */
    @JvmField
    val Initial = SessionState.State(Optional.None())

    override fun apply(state: SessionState.State): NavigationDirection = when (state.content) {
        is Optional.Some -> ActionOnlyNavDirections(R.id.show_watchlist).singleInstance
        is Optional.None -> ActionOnlyNavDirections(R.id.show_indication).dx
    }
}
