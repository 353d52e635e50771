package com.fenvetro.dxmarket.client.ui.autorized

import android.content.Context
import android.content.res.Resources
import app.core.AccountSession
import app.core.ActionCallbacks
import app.core.AppInfoHolder
import app.core.AuthStorage
import app.core.ContextProvider
import core.Environment
import app.core.FingerprintVerifier
import app.core.HasNavigator
import app.core.HasSettings
import app.core.HasSymbolSource
import core.HasUserPreferencesModel
import app.core.InstrumentInfo
import core.LoginModel
import app.core.PasscodeScreenModel
import app.core.ProviderSource
import core.SettingsModel
import app.core.Store
import core.UserPreferencesModel
import app.core.ViewModelFactory
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeResourcesModelImpl
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeVMImpl

/**
 * Scope for the quick login flow. It implements the same provider interfaces it is built from, and
 * each overridden property reads through to the matching entry in Dependencies on every access, so
 * nothing is cached here.
 */
class QuickFlowScope(
    private val initial: Dependencies,
    resources: Resources
) : ContextProvider, HasNavigator, HasSymbolSource, AppInfoHolder,
    HasUserPreferencesModel, ProviderSource, HasSettings {

    /**
     * Created on first access. It shares the lazily built loginModel and the current navigator, so
     * the first read fixes which navigator it holds.
     */
    val quickFlowModel: AccountSession by lazy {
        QuickFlowModelImpl(loginModel, navigator)
    }

    /**
     * Any of the lazy models it touches is built on first access to this property. That means
     * quickAuthModel, and through it context, navigator and settings, must be usable at that
     * moment.
     */
    val enterPasscodeVM by lazy {
        EnterPasscodeVMImpl(
            verificationResult = quickAuthModel.verificationResult,
            callbacks = ActionCallbacks(
                none = quickFlowModel::onLoggedOut,
                default = { quickFlowModel.login(symbolSource.getAuthorizationData()!!) }
            ),
            enterPasscodeResources = EnterPasscodeResourcesModelImpl(
                resources,
                quickAuthModel.passcodeState.errorStrings,
                quickAuthModel.passcodeHandler
            ),
            passcodeState = quickAuthModel.passcodeState,
            fingerprintVerifier = FingerprintVerifier(quickAuthModel.passcodeHandler, {})
        )
    }

    private val quickAuthModel: PasscodeScreenModel by lazy {
        // Requires navigator.current to be non-null when the model is first requested, otherwise
        // this throws. The value captured here is kept for the life of the scope.
        ViewModelFactory.create(context, navigator.current!!, settings.primary)
    }

    private val loginModel: LoginModel by lazy {
        LoginModel2Impl(provider, appInfo.status, symbolSource)
    }

    override val provider: Environment
        get() = initial.environmentModel.provider

    override val appInfo: InstrumentInfo
        get() = initial.appSettings.appInfo

    override val navigator: Store
        get() = initial.settings.navigator

    override val symbolSource: AuthStorage
        get() = initial.authStore.symbolSource

    override val context: Context
        get() = initial.ctx.context

    override val applicationPreferences: SettingsModel
        get() = initial.hasApplicationPreferences.applicationPreferences

    override val settings: UserPreferencesModel
        get() = initial.hasUserPreferencesModel.settings

    /**
     * Groups the seven providers this scope forwards to, one per overridden property.
     */
    class Dependencies(
        val ctx: ContextProvider,
        val settings: HasNavigator,
        val authStore: HasSymbolSource,
        val appSettings: AppInfoHolder,
        val hasUserPreferencesModel: HasUserPreferencesModel,
        val environmentModel: ProviderSource,
        val hasApplicationPreferences: HasSettings
    )
}
