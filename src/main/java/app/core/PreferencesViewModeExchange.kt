package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar.BaseViewModeExchange

/**
 * Keeps the user preference provider and a mode value for a portfolio view-mode exchange.
 */
class PreferencesViewModeExchange(val userPreferencesModel: ValueProvider2, val mode: Int)
    : BaseViewModeExchange() {

}
