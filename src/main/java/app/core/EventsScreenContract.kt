package app.core

import io.reactivex.Observable


/**
 * The portfolio toolbar shared by the positions and orders pages: what it shows, the view mode
 * (single or net) and expand/collapse of the page in front, and the selected account.
 */
interface EventsScreenContract {
    val state: Observable<PortfolioToolbarPresenter.ToolbarState>

    fun getExpandCollapseState(): Observable<PortfolioState.ExpandCollapseState>

    fun getPositionsViewMode(): WatchlistController

    fun getOrdersViewMode(): WatchlistController

    fun refreshViewMode()
    fun closeViewMode()
    fun refreshSelectedAccount()
    fun expandCurrentSection()
    fun collapseCurrentSection()

    /** The orders page is in front. */
    fun showIdle()

    /** The positions page is in front. */
    fun showClosed()

    /**
     * Which page the toolbar serves: Idle the orders page, Closed the positions page.
     */
    sealed class ViewEffect {
        object Idle : ViewEffect()
        object Closed : ViewEffect()
    }

}
