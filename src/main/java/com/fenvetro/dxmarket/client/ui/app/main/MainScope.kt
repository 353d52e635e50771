/*
 * Groups the main flow's dependencies and builds the flow lazily: mainFlow is an UpdatePromptStore
 * fed by the symbol source, the navigator, an update checker backed by remote config and app info,
 * and a callback that resets the scope holder.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import com.fenvetro.dxmarket.client.ui.settings.theme.AppThemeInteractor
import app.core.AppInfoHolder
import app.core.AuthFlow
import app.core.HasNavigator
import app.core.RemoteConfigProvider
import app.core.HasSymbolSource
import app.core.RemoteConfigRepository
import app.core.ScopeHolder
import app.core.UpdateChecker
import app.core.UpdatePromptStore

class MainScope(
    val hasAuthStore: HasSymbolSource,
    val hasUserSecuritySettingsModel: HasNavigator,
    val hasRemoteConfigManager: RemoteConfigProvider,
    val hasApplicationSettings: AppInfoHolder,
    val resetter: ScopeHolder,
    val appThemeInteractor: AppThemeInteractor
) {
    /**
     * Built once, when mainFlow is first built.
     */
    private val updateAvailableModel: UpdateChecker by lazy {
        RemoteConfigRepository(
            hasRemoteConfigManager.remoteConfigManager,
            hasApplicationSettings.getAppInfo()
        )
    }

    /**
     * The splash screen's callback: tells mainFlow that the app has initialized.
     */
    fun createInitCommonRemoteData(): () -> Unit = OnInitializedReference(mainFlow)

    /**
     * Calling createInitCommonRemoteData reads this property, so it builds the flow if it does not
     * exist yet.
     */
    val mainFlow: AuthFlow by lazy {
        UpdatePromptStore(
            hasAuthStore.symbolSource,
            hasUserSecuritySettingsModel.navigator,
            updateAvailableModel,
            ResetReference(resetter)
        )
    }
}
