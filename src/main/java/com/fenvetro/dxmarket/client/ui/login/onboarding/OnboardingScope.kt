/*
 * Owns the models and exchange objects for onboarding, built from the parent's dependencies in
 * InitialData. The seven capability interfaces are implemented by Kotlin delegation to the
 * matching InitialData fields. Every model here is created lazily on first access, once per scope.
 * One quickAuthModel feeds the passcode and fingerprint steps, and one loginModel feeds both the
 * login form and the flow presenter. The step callbacks report back to onboardingFlowModel.
 */
package com.fenvetro.dxmarket.client.ui.login.onboarding

import android.content.res.Resources
import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormExchangeImpl
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl
import com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint.SetupFingerPrintExchangeImpl
import app.core.CancellableCreatePasscodeVM2
import app.core.HasApplicationPreferences
import app.core.HasApplicationSettings
import app.core.HasAuthStore
import app.core.HasContext
import app.core.HasEnvironmentModel
import app.core.HasUserPreferencesModel
import app.core.HasUserSecuritySettingsModel
import app.core.ScopeHolder
import app.core.OnboardingContract
import app.core.OnboardingPresenter
import app.core.PasscodeScreenModel
import app.core.SetupPasscodeExchangeImpl
import app.core.ViewModelFactory

class OnboardingScope(
    initialData: InitialData,
    private val resources: () -> Resources
) : HasEnvironmentModel by initialData.hasEnvironmentModel,
    HasApplicationSettings by initialData.hasApplicationSettings,
    HasAuthStore by initialData.hasAuthStore,
    HasUserSecuritySettingsModel by initialData.hasUserSecuritySettingsModel,
    HasUserPreferencesModel by initialData.hasUserPreferencesModel,
    HasContext by initialData.hasContext,
    HasApplicationPreferences by initialData.hasApplicationPreferences {

    /**
     * The same instance is shared by setupPasscodeExchange, loginCreatePasscodeVM and
     * setupFingerPrintExchange. The first access throws if navigator.current is null.
     */
    private val quickAuthModel: PasscodeScreenModel by lazy {
        ViewModelFactory.create(
            context,
            navigator.current!!,
            settings.primary
        )
    }

    val loginModel: ScopeHolder by lazy {
        LoginModel2Impl(provider, getAppInfo().status, symbolSource)
    }

    val fullLoginFormExchange by lazy {
        FullLoginFormExchangeImpl(
            provider,
            loginModel,
            settings2.demoLiveLatestChoice,
            getAppInfo(),
            settings2
        )
    }

    /**
     * The callback lambdas read onboardingFlowModel only when they are invoked, so it does not
     * matter that it is declared further down.
     */
    val setupPasscodeExchange by lazy {
        SetupPasscodeExchangeImpl(
            quickAuthModel.passcodeState,
            { onboardingFlowModel.onPasscodeAccepted() },
            { onboardingFlowModel.onPasscodeDeclined() }
        )
    }

    /**
     * resources() is evaluated once, when this view model is first built, so the coordinator's
     * resources must be readable at that moment.
     */
    internal val loginCreatePasscodeVM by lazy {
        CancellableCreatePasscodeVM2(
            quickAuthModel.verificationResult,
            4,
            resources(),
            {
                // The new passcode is stored in the passcode state before the flow is told, and a
                // null value throws here.
                quickAuthModel.passcodeState.enterPasscode(it!!)
                onboardingFlowModel.onPasscodeCreated()
            },
            { onboardingFlowModel.onPasscodeDeclined() }
        )
    }

    val setupFingerPrintExchange by lazy {
        SetupFingerPrintExchangeImpl(
            quickAuthModel.passcodeHandler,
            { onboardingFlowModel.onFingerPrintAccepted() },
            { onboardingFlowModel.onFingerPrintDeclined() }
        )
    }

    /**
     * The presenter gets the same loginModel instance as fullLoginFormExchange, so both act on one
     * login state.
     */
    val onboardingFlowModel: OnboardingContract by lazy {
        OnboardingPresenter(loginModel, getAppInfo(), settings2)
    }

    /**
     * Each field backs one of the scope's delegated interfaces. As a data class, two InitialData
     * values with equal fields compare equal.
     */
    data class InitialData(
        val hasEnvironmentModel: HasEnvironmentModel,
        val hasApplicationSettings: HasApplicationSettings,
        val hasAuthStore: HasAuthStore,
        val hasUserSecuritySettingsModel: HasUserSecuritySettingsModel,
        val hasUserPreferencesModel: HasUserPreferencesModel,
        val hasContext: HasContext,
        val hasApplicationPreferences: HasApplicationPreferences
    )
}
