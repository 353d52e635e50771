/*
 * Hosts the app's top-level five-page pager (login, quick flow, splash, onboarding, mandatory
 * update) and drives it from the main flow held in a lazily built MainScope. On start, an already
 * authorized session is first passed to that flow, then the flow's state stream is mapped by
 * MainFlowStateFunction and consumed on the main thread until the view lifecycle stops. Child
 * flows report how they ended through the close-transition helpers, each of which forwards to
 * mainFlow.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import com.fenvetro.aurora.mobile.SplashScreenFragment
import com.fenvetro.dxmarket.client.extensions.rx.disposeOnStop
import com.fenvetro.dxmarket.client.ui.app.AppScope
import com.fenvetro.dxmarket.client.ui.app.main.mandatory.MandatoryUpdateFragment
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createBlockingBackHandler
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowCoordinator
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinator
import com.fenvetro.dxmarket.client.ui.login.model.impl.LoginModel2Impl
import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingFlowCoordinator
import app.core.FiveFragmentPager
import app.core.AuthorizedScopeHolder
import app.core.MainFlowStateConsumer
import app.core.MainFlowStateFunction
import app.core.MultiFragmentFactory2
import io.reactivex.android.schedulers.AndroidSchedulers

class MainFlowCoordinator(val appScope: AppScope) :
    FiveFragmentPager<LoginFlowCoordinator, QuickFlowCoordinator, SplashScreenFragment, OnboardingFlowCoordinator, MandatoryUpdateFragment>() {

    /**
     * Built on first access and then reused; appScope fills all four provider roles of MainScope,
     * and also supplies the login model's inputs and the theme interactor.
     */
    val scope: MainScope by lazy {
        val loginModel = LoginModel2Impl(
            appScope.provider,
            appScope.getAppInfo().status,
            appScope.symbolSource
        )
        val appThemeInteractor = appScope.themeInteractor
        MainScope(appScope, appScope, appScope, appScope, loginModel, appThemeInteractor)
    }

    /**
     * Created on first access, with this coordinator as both pager host and coordinator.
     */
    override val fragmentFactory: Lazy<MultiFragmentFactory2<LoginFlowCoordinator, QuickFlowCoordinator, SplashScreenFragment, OnboardingFlowCoordinator, MandatoryUpdateFragment>> =
        lazy(FragmentFactoryProvider(this, this))

    override val navGraph: Lazy<NavGraph> = createNavGraphLazy(com.taldalin.dx.R.navigation.app_navigation)

    /**
     * The back handler is created lazily and handed to the pager.
     */
    override val backPressCallback: Lazy<OnBackPressedCallback> = createBlockingBackHandler()

    override fun onStart() {
        super.onStart()
        // The application context must implement AuthorizedScopeHolder, otherwise this cast throws.
        val authorizedScopeHolder = requireContext().applicationContext as AuthorizedScopeHolder
        // An already authorized session is handed to the main flow before its state is observed
        if (authorizedScopeHolder.isAuthorized()) {
            scope.mainFlow.authorize(authorizedScopeHolder.getAuthorizedScope().loginController)
        }
        val quickFlow = scope.mainFlow
        // Each state is mapped with a reference to this coordinator and delivered on the Android
        // main thread; the subscription is disposed when the view lifecycle stops, so every
        // onStart subscribes anew.
        quickFlow.getState().map(MainFlowStateFunction(this))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MainFlowStateConsumer(this))
            .disposeOnStop(getViewLifecycleOwner().getLifecycle())
    }

    /**
     * Each call builds a new transition object and applies it at once to the given state.
     */
    fun createLoginFlowCloseTransition(state: LoginFlowCoordinator.LoginFlowState) =
        LoginFlowCloseTransition(this).invoke(state)

    fun createQuickFlowCloseTransition(state: QuickFlowCoordinator.AuthState) =
        QuickFlowCloseTransition(this).invoke(state)

    fun createOnboardingFlowCloseTransition(state: OnboardingFlowCoordinator.CoordinatorState) =
        OnboardingFlowCloseTransition(this).invoke(state)

    companion object {
        const val DEFAULT_FLAGS: Int = 0
    }
}
