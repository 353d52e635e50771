/*
 * Builds the login flow's models from InitialData and serves provider, settings2 and getAppInfo by
 * delegating the three interfaces to InitialData's members.
 */
package com.fenvetro.dxmarket.client.ui.login

import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormExchangeImpl
import app.core.AppInfoHolder
import app.core.HasSettings
import app.core.ProviderSource
import app.core.LoginFlow
import app.core.LoginFlowModel
import app.core.ScopeHolder

class LoginScope(private val initialData: InitialData) : ProviderSource by initialData.hasEnvironmentModel,
    HasSettings by initialData.hasApplicationPreferences,
    AppInfoHolder by initialData.hasApplicationSettings {

    /**
     * Created on first access and reused afterwards; demoLiveLatestChoice is read once, at that
     * moment.
     */
    val fullLoginFormExchange by lazy {
        FullLoginFormExchangeImpl(
                provider,
                initialData.loginModel,
                settings2.demoLiveLatestChoice,
                getAppInfo(),
                settings2
        )
    }

    /**
     * Built on the same loginModel that the exchange uses.
     */
    val loginFlowModel: LoginFlow by lazy {
        LoginFlowModel(initialData.loginModel, getAppInfo(), settings2)
    }

    /**
     * Holds the dependencies that the scope forwards to.
     */
    data class InitialData(
        val hasEnvironmentModel: ProviderSource,
        val loginModel: ScopeHolder,
        val hasApplicationPreferences: HasSettings,
        val hasApplicationSettings: AppInfoHolder,
    )
}
