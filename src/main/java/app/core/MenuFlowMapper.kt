package app.core

import androidx.navigation.ActionOnlyNavDirections
import app.core.MenuModel.MenuState
import com.taldalin.dx.R
import io.reactivex.functions.Function

/**
 * The menu flow's state-to-direction mapping of SelectorMapper (its kind 25), split out so the menu
 * tab builds without the other screens' types SelectorMapper reads: the menu itself opens as a
 * single instance, every other state as a plain direction.
 */
object MenuFlowMapper : Function<MenuState, NavigationDirection> {

    override fun apply(state: MenuState): NavigationDirection = when (state) {
        MenuState.Menu -> ActionOnlyNavDirections(R.id.open_menu).singleInstance
        MenuState.AccountDetails -> ActionOnlyNavDirections(R.id.open_account_details).dx
        is MenuState.Period -> OpenAccountBalancesDirections(state.value, null).dx
        MenuState.Settings -> ActionOnlyNavDirections(R.id.open_settings).dx
        MenuState.Indication -> ActionOnlyNavDirections(R.id.show_indication).dx
        MenuState.CurrencySelector -> ActionOnlyNavDirections(R.id.open_currency_selector).dx
        MenuState.News -> ActionOnlyNavDirections(R.id.open_news).dx
        is MenuState.ChartType -> OpenTradeHistoryDirections(state.value, null).dx
    }
}
