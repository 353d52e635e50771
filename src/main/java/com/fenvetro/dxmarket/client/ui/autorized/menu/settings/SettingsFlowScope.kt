/*
 * Combines five provider interfaces into one scope object through Kotlin class delegation,
 * forwarding each interface to the matching field of InitialData, and builds a passcode screen
 * model from the delegated context, navigator and settings.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.settings

import app.core.AppThemeInteractorProvider
import app.core.ContextProvider
import app.core.ExchangeProvider
import app.core.HasNavigator
import app.core.PasscodeScreenModel
import app.core.SettingsProvider2
import app.core.ViewModelFactory

class SettingsFlowScope(
    initialData: InitialData
) : ExchangeProvider by initialData.hasClientModel,
    HasNavigator by initialData.hasUserSecuritySettingsModel,
    SettingsProvider2 by initialData.hasUserPreferencesModel,
    ContextProvider by initialData.hasContext,
    AppThemeInteractorProvider by initialData.hasAppThemeInteractor {

    /**
     * Created only on first access, so the navigator's current value is read at that moment; the
     * !! throws NullPointerException if it is null then.
     */
    val quickAuthModel: PasscodeScreenModel by lazy {
        ViewModelFactory.create(context, navigator.current!!, settings.primary)
    }

    data class InitialData(
        val hasClientModel: ExchangeProvider,
        val hasContext: ContextProvider,
        val hasUserSecuritySettingsModel: HasNavigator,
        val hasUserPreferencesModel: SettingsProvider2,
        val hasAppThemeInteractor: AppThemeInteractorProvider,
    )
}
