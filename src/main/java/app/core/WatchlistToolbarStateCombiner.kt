package app.core

import io.reactivex.functions.BiFunction

/**
 * The full watchlist's toolbar (CombinerFunction kind 8): the selected account, with the expand
 * button while the rows are collapsed (all instruments) and the collapse button while they are
 * expanded.
 */
object WatchlistToolbarStateCombiner :
    BiFunction<AccountBalance, WatchlistEditExchange.Action, WatchlistToolbarController.ToolbarState> {

    override fun apply(
        accountState: AccountBalance,
        action: WatchlistEditExchange.Action
    ): WatchlistToolbarController.ToolbarState {
        val collapsed = action == WatchlistEditExchange.Action.AllInstruments
        return WatchlistToolbarController.ToolbarState(accountState, collapsed, !collapsed)
    }
}
