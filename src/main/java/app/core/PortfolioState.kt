/*
 * Expanded and Collapsed are single objects of a sealed class, so observers can compare states by
 * identity and use a when without an else branch.
 */
package app.core

import io.reactivex.Observable

/**
 * The expand/collapse state of a widget's body, moved by the widget's header and button and
 * observed by the widget.
 */
interface PortfolioState {

    fun expand()

    fun collapse()

    fun getState(): Observable<ExpandCollapseState>

    sealed class ExpandCollapseState {
        object Expanded : ExpandCollapseState()
        object Collapsed : ExpandCollapseState()
    }
}
