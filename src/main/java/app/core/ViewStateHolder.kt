package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class ViewStateHolder : PortfolioState {
    /**
     * Starts Idle, so new subscribers always receive a current state immediately.
     */
    private val state: BehaviorSubject<PortfolioState.ExpandCollapseState> =
        BehaviorSubject.createDefault(PortfolioState.ExpandCollapseState.Idle)

    override fun setIdle() {
        state.onNext(PortfolioState.ExpandCollapseState.Idle)
    }

    override fun setLoading() {
        state.onNext(PortfolioState.ExpandCollapseState.Loading)

    }

    override fun getState(): Observable<PortfolioState.ExpandCollapseState> = state
}
