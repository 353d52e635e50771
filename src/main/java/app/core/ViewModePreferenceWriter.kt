package app.core

import io.reactivex.functions.Consumer

/**
 * Stores each view mode the portfolio toolbar picks, as its string form, in the preference of the
 * exchange's page (ActionConsumer's kind 26): mode 0 the orders page's, any other the positions
 * page's.
 */
class ViewModePreferenceWriter(private val exchange: PreferencesViewModeExchange) :
    Consumer<WatchlistController.WatchlistAction> {

    override fun accept(action: WatchlistController.WatchlistAction) {
        exchange.viewModePreference().set(action.toString())
    }
}
