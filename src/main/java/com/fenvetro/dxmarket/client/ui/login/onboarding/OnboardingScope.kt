package com.fenvetro.dxmarket.client.ui.login.onboarding

import android.content.res.Resources
import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormExchangeImpl
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl
import com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint.SetupFingerPrintExchangeImpl
import app.core.CancellableCreatePasscodeVM2
import core.HasApplicationPreferences
import core.HasApplicationSettings
import core.HasAuthStore
import core.HasContext
import core.HasEnvironmentModel
import core.HasUserPreferencesModel
import core.HasUserSecuritySettingsModel
import core.LoginModel2
import core.OnboardingFlowModel
import core.OnboardingFlowModelImpl
import core.QuickAuthModel
import core.SetupPasscodeExchangeImpl
import core.createQuickAuthModel

/**
 * The scope delegates each dependency interface to InitialData, and every model is built lazily,
 * at most once, on first access.
 */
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

    private val quickAuthModel: QuickAuthModel by lazy {
        createQuickAuthModel(
            context,
            userSecuritySettingsModel.securitySettings!!,
            userPreferencesModel.preferences
        )
    }

    val loginModel: LoginModel2 by lazy {
        LoginModel2Impl(environmentModel, applicationSettings.loginSettings, authStore)
    }

    val fullLoginFormExchange by lazy {
        FullLoginFormExchangeImpl(
            environmentModel,
            loginModel,
            applicationPreferences.loginPreferences,
            applicationSettings,
            applicationPreferences
        )
    }

    val setupPasscodeExchange by lazy {
        SetupPasscodeExchangeImpl(
            quickAuthModel.passcodeModel,
            { onboardingFlowModel.onPasscodeAccepted() },
            { onboardingFlowModel.onPasscodeDeclined() }
        )
    }

    val loginCreatePasscodeVM by lazy {
        CancellableCreatePasscodeVM2(
            quickAuthModel.passcodeSettings,
            4,
            resources(),
            {
                // The passcode is saved before the flow model is told, so the next onboarding step
                // sees it already stored.
                quickAuthModel.passcodeModel.savePasscode(it)
                onboardingFlowModel.onPasscodeCreated()
            },
            { onboardingFlowModel.onPasscodeDeclined() }
        )
    }

    val setupFingerPrintExchange by lazy {
        SetupFingerPrintExchangeImpl(
            quickAuthModel.fingerprintModel,
            { onboardingFlowModel.onFingerPrintAccepted() },
            { onboardingFlowModel.onFingerPrintDeclined() }
        )
    }

    /**
     * Declared after the exchanges that call it, which is fine because every use is inside a lazy
     * or callback body and is resolved on first access.
     */
    val onboardingFlowModel: OnboardingFlowModel by lazy {
        OnboardingFlowModelImpl(loginModel, applicationSettings, applicationPreferences)
    }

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
