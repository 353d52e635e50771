/*
 * Reads the theme from the last logged-in session's stored setting. No session, a missing or blank
 * value, or an unknown name all give SYSTEM.
 */
package com.fenvetro.dxmarket.client.ui.settings.theme

import app.core.ResultProvider
import app.core.ValueProvider2

internal class SessionThemeProvider constructor(
    private val sessionProvider: ValueProvider2
) : ResultProvider<AppThemeInteractor.Theme> {

    override fun invoke(): AppThemeInteractor.Theme {
        val themeStr = sessionProvider.lastLoggedIn?.chosenThemeState()?.get()
        return if (themeStr.isNullOrBlank()) AppThemeInteractor.Theme.SYSTEM
        else try {
            AppThemeInteractor.Theme.valueOf(themeStr)
        } catch (iae: IllegalArgumentException) {
            AppThemeInteractor.Theme.SYSTEM
        }
    }
}
