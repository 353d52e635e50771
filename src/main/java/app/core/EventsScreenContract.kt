package app.core

import io.reactivex.Observable


/**
 * Screen state and user actions of the events screen.
 */
interface EventsScreenContract {
    val state: Observable<PortfolioToolbarPresenter.ToolbarState>
    val viewMode: ViewMode
    val expandCollapseState: Observable<PortfolioState.ExpandCollapseState>
    val listViewMode: ViewMode

    fun onBack()
    fun onClose()
    fun onExpand()
    fun onCollapse()
    fun onSingle()
    fun onAggregate()
    fun onSelectAccount()

    /**
     * Idle is the steady state; Closed tells the view to leave.
     */
    sealed class ViewEffect {
        object Idle : ViewEffect()
        object Closed : ViewEffect()
    }

}
