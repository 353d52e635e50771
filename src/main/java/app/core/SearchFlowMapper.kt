package app.core

import androidx.navigation.ActionOnlyNavDirections
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * The search tab's navigation mapper of FlowMapper (its kind 20), split out so the tab builds
 * without the hub's other kinds: Default shows the search screen (once), Query opens the trading
 * screen of the symbol chosen.
 */
object SearchFlowMapper : Function<SearchModel.SearchState, NavigationDirection> {
    override fun apply(state: SearchModel.SearchState): NavigationDirection = when (state) {
        SearchModel.SearchState.Default ->
            NavigationDirection.DXSingleInstanceDirection(ActionOnlyNavDirections(R.id.show_search))
        is SearchModel.SearchState.Query ->
            NavigationDirection.DXDirection(OpenTradingScreenDirections(state.query, null))
    }
}
