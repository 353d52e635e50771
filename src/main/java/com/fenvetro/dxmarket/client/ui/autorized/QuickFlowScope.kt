/*
 * Builds the objects for the quick sign-in flow by adapting a Dependencies bundle to the same
 * provider interfaces it implements, and creates the session model, passcode model, login model
 * and passcode screen view model on first use. Every overridden property reads through to
 * Dependencies on each access, so only the lazy models are cached. Reading enterPasscodeVM pulls
 * in quickAuthModel and quickFlowModel, and quickFlowModel pulls in loginModel. Each is built once
 * and reused, so the passcode screen and the session model work on the same instances.
 */
package com.fenvetro.dxmarket.client.ui.autorized

import android.content.Context
import android.content.res.Resources
import app.core.AccountSession
import app.core.ActionCallbacks
import app.core.AppInfoHolder
import app.core.AuthStorage
import app.core.ContextProvider
import app.core.EnvironmentModel
import app.core.FingerprintVerifier
import app.core.HasNavigator
import app.core.HasSettings
import app.core.HasSymbolSource
import app.core.HasUserPreferencesModel
import app.core.AppInfo
import app.core.ScopeHolder
import app.core.PasscodeScreenModel
import app.core.ProviderSource
import com.fenvetro.dxmarket.client.preferences.ApplicationPreferences
import app.core.Store
import app.core.ValueProvider2
import app.core.ViewModelFactory
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeResourcesModelImpl
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeVMImpl

class QuickFlowScope(
    private val initial: Dependencies,
    resources: Resources
) : ContextProvider, HasNavigator, HasSymbolSource, AppInfoHolder,
    HasUserPreferencesModel, ProviderSource, HasSettings {

    /**
     * Created on first access and shared, so the callbacks wired in enterPasscodeVM call refresh
     * and login on this same session instance.
     */
    val quickFlowModel: AccountSession by lazy {
        QuickFlowModelImpl(loginModel, navigator)
    }

    /**
     * The primary action refreshes the session, and the secondary one logs in with the stored
     * authorization data. That data must be present when the action runs, or the !! throws
     * NullPointerException. The fingerprint verifier gets an empty callback, so it reports nothing
     * back to this scope.
     */
    val enterPasscodeVM by lazy {
        EnterPasscodeVMImpl(
            verificationObservable = quickAuthModel.verificationResult,
            navigator = ActionCallbacks(
                primaryAction = quickFlowModel::refresh,
                secondaryAction = { quickFlowModel.login(symbolSource.getAuthorizationData()!!) }
            ),
            resourcesModel = EnterPasscodeResourcesModelImpl(
                resources,
                quickAuthModel.passcodeState,
                quickAuthModel.passcodeHandler
            ),
            passcodeModel = quickAuthModel.passcodeState,
            navigation = FingerprintVerifier(quickAuthModel.passcodeHandler, {})
        )
    }

    /**
     * Needs navigator.current to be non-null when first touched, so enterPasscodeVM must not be
     * read before the navigator holds a current value, or construction throws
     * NullPointerException.
     */
    private val quickAuthModel: PasscodeScreenModel by lazy {
        ViewModelFactory.create(context, navigator.current!!, settings.primary)
    }

    /**
     * Reads getAppInfo().status once at creation, so later status changes do not reach this model.
     */
    private val loginModel: ScopeHolder by lazy {
        LoginModel2Impl(provider, getAppInfo().status, symbolSource)
    }

    /**
     * Forwarding getter, evaluated on every access, so whatever the source currently returns is
     * used.
     */
    override val provider: EnvironmentModel
        get() = initial.environmentModel.provider

    override fun getAppInfo(): AppInfo = initial.appSettings.getAppInfo()

    override val navigator: Store
        get() = initial.settings.navigator

    override val symbolSource: AuthStorage
        get() = initial.authStore.symbolSource

    override val context: Context
        get() = initial.ctx.context

    override val settings2: ApplicationPreferences
        get() = initial.hasApplicationPreferences.settings2

    override val settings: ValueProvider2
        get() = initial.hasUserPreferencesModel.settings

    /**
     * Providers this scope delegates to, each backing one overridden member: settings supplies
     * navigator, hasUserPreferencesModel supplies settings, and environmentModel supplies
     * provider.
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
