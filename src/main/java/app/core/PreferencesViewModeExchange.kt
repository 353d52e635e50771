package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar.BaseViewModeExchange

/**
 * Keeps the user preference provider and a mode value for a portfolio view-mode exchange.
 */
class PreferencesViewModeExchange(val userPreferencesModel: ValueProvider2, val mode: Int)
    : BaseViewModeExchange() {

    /**
     * The current user's view mode preference of this exchange's page: mode 0 the orders page's,
     * any other value the positions page's.
     */
    fun viewModePreference(): StringPreference = when (mode) {
        0 -> userPreferencesModel.primary!!.positionsListViewMode()
        else -> userPreferencesModel.primary!!.positionsViewMode()
    }
}
