/*
 * Builds the dependency scope for a fingerprint entry screen that can fall back to a full login.
 * The seven capability interfaces are delegated to the matching InitialData fields, and every
 * object the screen uses is created lazily on first read. One quickAuthModel feeds both the
 * fingerprint verifier and the fingerprint login model. One login model is shared by the login
 * form exchange and the fingerprint login model.
 */
package com.fenvetro.dxmarket.client.ui.autorized

import app.core.FingerprintLoginModel
import app.core.FingerprintLoginModelImpl
import app.core.FingerprintVerifier
import app.core.HasApplicationPreferences
import app.core.HasApplicationSettings
import app.core.HasAuthStore
import app.core.HasContext
import app.core.HasEnvironmentModel
import app.core.HasUserPreferencesModel
import app.core.HasUserSecuritySettingsModel
import app.core.ScopeHolder
import app.core.ViewModelFactory
import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormExchangeImpl
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl

class EnterSingleFingerprintWithLoginScope(initialData: InitialData) :
    HasEnvironmentModel by initialData.hasEnvironmentModel,
    HasApplicationSettings by initialData.hasApplicationSettings,
    HasUserPreferencesModel by initialData.hasUserPreferencesModel,
    HasAuthStore by initialData.hasAuthStore,
    HasContext by initialData.hasContext,
    HasUserSecuritySettingsModel by initialData.hasUserSecuritySettingsModel,
    HasApplicationPreferences by initialData.hasApplicationPreferences {

    data class InitialData(
        val hasEnvironmentModel: HasEnvironmentModel,
        val hasApplicationSettings: HasApplicationSettings,
        val hasAuthStore: HasAuthStore,
        val hasContext: HasContext,
        val hasUserSecuritySettingsModel: HasUserSecuritySettingsModel,
        val hasUserPreferencesModel: HasUserPreferencesModel,
        val hasApplicationPreferences: HasApplicationPreferences
    )

    private val quickAuthModel by lazy {
        /**
         * The first read needs navigator.current to be non-null, otherwise the !! throws a
         * NullPointerException.
         */
        ViewModelFactory.create(context, navigator.current!!, settings.primary)
    }

    /**
     * A single instance shared by fullLoginFormExchange and model, so both work on the same login
     * model.
     */
    private val loginModel: ScopeHolder by lazy {
        LoginModel2Impl(provider, getAppInfo().status, symbolSource)
    }

    val fullLoginFormExchange by lazy {
        FullLoginFormExchangeImpl(provider, loginModel, settings2.demoLiveLatestChoice, getAppInfo(), settings2)
    }

    val enterFingerprintVM by lazy {
        FingerprintVerifier(
            quickAuthModel.passcodeHandler,
            { model.onFingerprintConfirmed() }
        )
    }

    val model: FingerprintLoginModel by lazy {
        FingerprintLoginModelImpl(loginModel, symbolSource, quickAuthModel.verificationResult)
    }
}
