/*
 * A holder of two navigation Function constants. PRIVATE and PUBLIC point to the same function
 * object, so both flows route alike. Each state maps to an action-only direction. The loading one
 * is wrapped with singleInstance, and the loaded one with dx.
 */
package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * Routes the private and public watchlists flows: the indication while the watchlists load, the
 * list once they are there.
 */
object WatchlistStateMappers {
    private val LOADING_TO_DIRECTION = Function<PortfolioStateContract.PortfolioState, NavigationDirection> {
        when (it) {
            PortfolioStateContract.PortfolioState.Loading -> ActionOnlyNavDirections(R.id.show_indication).singleInstance
            PortfolioStateContract.PortfolioState.Loaded -> ActionOnlyNavDirections(R.id.show_watchlists).dx
        }
    }

    @JvmField
    val PRIVATE: Function<PortfolioStateContract.PortfolioState, NavigationDirection> = LOADING_TO_DIRECTION

    @JvmField
    val PUBLIC: Function<PortfolioStateContract.PortfolioState, NavigationDirection> = LOADING_TO_DIRECTION
}
