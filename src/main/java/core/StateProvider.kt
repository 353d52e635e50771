/*
 * Pairs the portfolio state object, read directly, with an RxJava stream of details states; it
 * declares no methods.
 */
package core

import app.core.InstrumentDetailsState
import app.core.PortfolioState
import io.reactivex.Observable

/**
 * What the instrument details widget shows: the instrument's facts for the selected account's kind
 * (cash or margin) and the widget's expanded/collapsed state.
 */
interface StateProvider {
    val controller: PortfolioState
    val state: Observable<InstrumentDetailsState>
}
