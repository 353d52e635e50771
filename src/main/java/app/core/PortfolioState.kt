package app.core

import io.reactivex.Observable

/**
 * The expand/collapse state of a widget's body, set by the widget and observed by its view.
 */
interface PortfolioState {

    fun setIdle()

    fun setLoading()

    fun getState(): Observable<ExpandCollapseState>

    sealed class ExpandCollapseState {
        object Idle : ExpandCollapseState()
        object Loading : ExpandCollapseState()
    }
}
