package com.fenvetro.dxmarket.client.ui.login

import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormExchangeImpl
import core.HasApplicationPreferences
import core.HasApplicationSettings
import core.HasEnvironmentModel
import app.core.LoginFlow
import app.core.LoginFlowModel
import core.LoginModel

class LoginScope(private val initialData: InitialData) : HasEnvironmentModel by initialData.hasEnvironmentModel,
    HasApplicationPreferences by initialData.hasApplicationPreferences,
    HasApplicationSettings by initialData.hasApplicationSettings {

    /**
     * Lazy, so the exchange is built only on first use and then reused for the life of this scope.
     */
    val fullLoginFormExchange by lazy {
        FullLoginFormExchangeImpl(
                environmentModel,
                initialData.loginModel,
                applicationPreferences.language,
                appInfo,
                applicationPreferences
        )
    }

    val loginFlowModel: LoginFlow by lazy {
        // Shares initialData.loginModel with the exchange, so both observe the same login state.
        LoginFlowModel(initialData.loginModel, appInfo, applicationPreferences)
    }

    /**
     * Bundles the collaborators the scope delegates to; being a data class, instances with the
     * same fields compare equal.
     */
    data class InitialData(
        val hasEnvironmentModel: HasEnvironmentModel,
        val loginModel: LoginModel,
        val hasApplicationPreferences: HasApplicationPreferences,
        val hasApplicationSettings: HasApplicationSettings,
    )
}
