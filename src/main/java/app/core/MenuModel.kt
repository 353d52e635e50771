/*
 * Exposes the menu screen state as a stream. Each screen is a singleton, and Period and ChartType
 * carry an index.
 */
package app.core

import io.reactivex.Observable

/**
 * The menu flow's screen state: which screen of the menu graph is shown.
 */
interface MenuModel {

    val state: Observable<MenuState>

    sealed class MenuState {
        object Menu : MenuState()
        object AccountDetails : MenuState()
        object Settings : MenuState()
        object Indication : MenuState()
        object CurrencySelector : MenuState()
        object News : MenuState()
        // JvmField lets Java read value as a plain field.
        data class Period(@JvmField val value: Int) : MenuState()
        data class ChartType(@JvmField val value: Int) : MenuState()
    }
}
