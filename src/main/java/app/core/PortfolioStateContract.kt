/*
 * Inside this interface, PortfolioState means the nested sealed class, not the
 * app.core.PortfolioState interface.
 */
package app.core

import io.reactivex.Observable

/**
 * Whether a list screen's data is still loading; the public watchlists flow shows its indication
 * while Loading.
 */
interface PortfolioStateContract {
    val state: Observable<PortfolioState>

    sealed class PortfolioState {
        object Loading : PortfolioState()
        object Loaded : PortfolioState()
    }
}
