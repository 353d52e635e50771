package app.core

import app.core.rl0

/**
 * Screen state and user actions of the events screen.
 */
internal interface EventsScreenContract {
    val state: rl0<PortfolioToolbarPresenter.ToolbarState>
    val viewMode: ViewMode
    val expandCollapseState: rl0<PortfolioState.ExpandCollapseState>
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
