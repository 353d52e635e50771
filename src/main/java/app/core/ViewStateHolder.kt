/*
 * Holds the portfolio expand/collapse state in a subject. Expand and collapse push a new state,
 * and getState exposes the stream.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class ViewStateHolder : PortfolioState {
    /**
     * Starts Expanded, so new subscribers always receive a current state immediately.
     */
    private val state: BehaviorSubject<PortfolioState.ExpandCollapseState> =
        BehaviorSubject.createDefault(PortfolioState.ExpandCollapseState.Expanded)

    /**
     * Repeated calls re-emit the same state, since a BehaviorSubject does not drop duplicates.
     */
    override fun expand() {
        state.onNext(PortfolioState.ExpandCollapseState.Expanded)
    }

    override fun collapse() {
        state.onNext(PortfolioState.ExpandCollapseState.Collapsed)

    }

    override fun getState(): Observable<PortfolioState.ExpandCollapseState> = state
}
