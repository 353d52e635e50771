package app.core

import io.reactivex.functions.Function4

/**
 * The portfolio toolbar's buttons from the page's view mode, its expand state, the selected
 * account and whether the page is empty (FlowMapper's four-argument apply). The view mode's
 * dismiss action is the single list, its retry action the net list.
 */
object PortfolioToolbarStateCombiner :
    Function4<WatchlistController.WatchlistAction, PortfolioState.ExpandCollapseState, AccountBalance, Boolean, PortfolioToolbarPresenter.ToolbarState> {

    override fun apply(
        viewMode: WatchlistController.WatchlistAction,
        expandCollapseState: PortfolioState.ExpandCollapseState,
        accountState: AccountBalance,
        empty: Boolean
    ): PortfolioToolbarPresenter.ToolbarState {
        // An empty page disables every control, whatever the view mode or expand state.
        if (empty) {
            return PortfolioToolbarPresenter.ToolbarState(accountState, false, false, false, false)
        }
        return when (viewMode) {
            // The single list offers only the switch to the net list.
            WatchlistController.WatchlistAction.DismissAction ->
                PortfolioToolbarPresenter.ToolbarState(accountState, false, false, true, false)
            // The net list offers the switch back and whichever of expand or collapse applies.
            WatchlistController.WatchlistAction.RetryAction -> {
                val expanded = expandCollapseState == PortfolioState.ExpandCollapseState.Expanded
                PortfolioToolbarPresenter.ToolbarState(accountState, !expanded, expanded, false, true)
            }
        }
    }
}
