/*
 * Builds onboarding fragments whose constructors need dependencies: instantiate matches the
 * requested class name against six known fragment classes and constructs each one from objects
 * held in the coordinator's scope. The indication fragment is built by a coordinator extension
 * instead, and the signup fragment gets a listener that points back to the coordinator. Any other
 * name throws IllegalFragmentInstantiateException, which carries the requested name and
 * fragmentClass.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createIndicationFragment
import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationFragment
import com.fenvetro.dxmarket.client.ui.login.full.FullLoginFormFragment
import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingFlowCoordinator
import com.fenvetro.dxmarket.client.ui.login.onboarding.fingerprint.SetupFingerPrintDialog
import com.fenvetro.dxmarket.client.ui.login.onboarding.passcode.SetupPasscodeDialog
import com.fenvetro.dxmarket.client.ui.login.signup.SignupFragment
import com.fenvetro.dxmarket.client.ui.passcode.create.LoginCreatePasscodeFragment

/**
 * fragmentClass is used only to build the exception raised for an unknown class name.
 */
class OnboardingFragmentFactory(
    private val fragmentClass: Class<out Fragment>,
    private val coordinator: OnboardingFlowCoordinator,
) : SixFragmentFactory<
        FullLoginFormFragment,
        SetupPasscodeDialog,
        LoginCreatePasscodeFragment,
        SetupFingerPrintDialog,
        DefaultIndicationFragment,
        SignupFragment,>() {

    /**
     * Compares full binary class names, so a class that is renamed or moved no longer matches and
     * falls through to the else branch. Each branch creates a fresh instance, so recreating a
     * fragment gets new objects wired to the coordinator's current scope values.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        return when {
            className == FullLoginFormFragment::class.java.name -> {
                FullLoginFormFragment(coordinator.scope.fullLoginFormExchange)
            }
            className == SetupPasscodeDialog::class.java.name -> {
                SetupPasscodeDialog(coordinator.scope.setupPasscodeExchange)
            }
            className == LoginCreatePasscodeFragment::class.java.name -> {
                LoginCreatePasscodeFragment(
                    coordinator.scope.loginCreatePasscodeVM
                )
            }
            className == SetupFingerPrintDialog::class.java.name -> SetupFingerPrintDialog(
                coordinator.scope.setupFingerPrintExchange
            )
            // Unlike the other branches, this one reads nothing from scope directly and delegates
            // construction to the coordinator's createIndicationFragment extension.
            className == DefaultIndicationFragment::class.java.name ->
                coordinator.createIndicationFragment()
            className == SignupFragment::class.java.name -> {
                // getAppInfo() is read at creation time, and each call wraps the coordinator in a
                // new SignupListener.
                SignupFragment(
                    coordinator.scope.getAppInfo(),
                    coordinator.scope.settings2,
                    OnboardingFlowCoordinator.SignupListener(coordinator)
                )
            }
            else -> throw IllegalFragmentInstantiateException(
                className,
                fragmentClass,
                FullLoginFormFragment::class.java,
                SetupPasscodeDialog::class.java,
                LoginCreatePasscodeFragment::class.java,
                DefaultIndicationFragment::class.java,
                SignupFragment::class.java,
            )
        }
    }
}
