package app.core

internal class ViewStateHolder : PortfolioState {
    /**
     * Starts Idle, so new subscribers always receive a current state immediately.
     */
    private val state: ValueSubject<PortfolioState.ExpandCollapseState> =
        ValueSubject.createDefault(PortfolioState.ExpandCollapseState.Idle)

    override fun setIdle() {
        state.onNext(PortfolioState.ExpandCollapseState.Idle)
    }

    override fun setLoading() {
        state.onNext(PortfolioState.ExpandCollapseState.Loading)

    }

    override fun getState(): EventStream<PortfolioState.ExpandCollapseState> = state
}
