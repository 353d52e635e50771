/*
 * Builds each fragment the main flow hosts when the fragment manager asks for it by class name,
 * comparing that name against five known classes in turn. Flow coordinators get dependencies from
 * the MainFlowCoordinator's appScope and scope, plus a close callback. That callback is a bound
 * reference to the coordinator's matching create...CloseTransition method wrapped in
 * ActionConsumer2, so a finished flow hands control back to the coordinator. Any other name throws
 * IllegalFragmentInstantiateException with the requested name and fragmentClass.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.aurora.mobile.SplashScreenFragment
import com.fenvetro.dxmarket.client.ui.app.main.MainFlowCoordinator
import com.fenvetro.dxmarket.client.ui.app.main.mandatory.MandatoryUpdateFragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowScope
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinator
import com.fenvetro.dxmarket.client.ui.login.LoginScope
import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingFlowCoordinator
import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingScope

class MainFragmentFactory2 constructor(
    val fragmentClass: Class<*>,
    val coordinator: MainFlowCoordinator
) : MultiFragmentFactory2<
    LoginFlowCoordinator,
    QuickFlowCoordinator,
    SplashScreenFragment,
    OnboardingFlowCoordinator,
    MandatoryUpdateFragment
    >() {

    // Branches are checked top to bottom with exact name equality, so a subclass name matches none
    // of them and falls through to the exception.
    override fun instantiate(
        classLoader: ClassLoader,
        className: String
    ): Fragment = when {
        // Here the receiver is the coordinator, so scope.resetter and
        // createLoginFlowCloseTransition are its members.
        className == LoginFlowCoordinator::class.java.name
        -> with(coordinator) {
            // appScope fills three of the four dependency slots, so it must implement each
            // of those interfaces.
            LoginFlowCoordinator(
                LoginScope.InitialData(
                    appScope, scope.resetter,
                    appScope, appScope
                ),
                ActionConsumer2(this::createLoginFlowCloseTransition)
            )
        }

        // Every QuickFlow dependency is the same appScope object, passed once per interface
        // it implements.
        className == QuickFlowCoordinator::class.java.name
        -> with(coordinator.appScope) {
            // Named arguments keep each slot tied to its interface even though every value is the
            // same object.
            val dependencies = QuickFlowScope.Dependencies(
                ctx = this,
                settings = this,
                authStore = this,
                appSettings = this,
                hasUserPreferencesModel = this,
                environmentModel = this,
                hasApplicationPreferences = this
            )
            // Inside with(appScope), this is appScope, so the close callback must name coordinator
            // explicitly.
            QuickFlowCoordinator(
                dependencies,
                ActionConsumer2(coordinator::createQuickFlowCloseTransition)
            )
        }

        className == SplashScreenFragment::class.java.name
        -> {
            // Remote data setup is created once per instantiation, and the splash fragment calls
            // that same instance.
            val initCommonRemoteData = coordinator.scope.createInitCommonRemoteData()
            SplashScreenFragment(initCommonRemoteData)
        }

        className == OnboardingFlowCoordinator::class.java.name
        -> with(coordinator.appScope) {
            // Same pattern as QuickFlow: appScope fills seven interfaces, several shared with
            // QuickFlow, such as the environment model, auth store and context.
            val dependencies = OnboardingScope.InitialData(
                hasEnvironmentModel = this,
                hasApplicationSettings = this,
                hasAuthStore = this,
                hasUserSecuritySettingsModel = this,
                hasUserPreferencesModel = this,
                hasContext = this,
                hasApplicationPreferences = this,
            )
            OnboardingFlowCoordinator(
                dependencies,
                ActionConsumer2(coordinator::createOnboardingFlowCloseTransition)
            )
        }

        // Needs no dependencies, so it is built with its no-argument constructor.
        className == MandatoryUpdateFragment::class.java.name
        -> MandatoryUpdateFragment()
        else
        -> throw IllegalFragmentInstantiateException(
            className,
            fragmentClass,
            *arrayOf(
                LoginFlowCoordinator::class.java,
                QuickFlowCoordinator::class.java,
                SplashScreenFragment::class.java,
                MandatoryUpdateFragment::class.java,
            ),
        )
    }
}
