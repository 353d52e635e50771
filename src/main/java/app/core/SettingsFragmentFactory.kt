/*
 * Builds the settings flow's fragments by class name and wires each one to the flow coordinator
 * instead of relying on a no-argument constructor. Each call creates new view models and actions,
 * and most of them draw on the quick-auth model in the coordinator's scope and on the
 * coordinator's context resources. The routers passed in at construction lead to the
 * enter-passcode and settings screens. A class name that matches none of the five cases throws,
 * and the error names the requested class and the expected ones.
 */
package app.core

import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.architecture.composition.IllegalFragmentInstantiateException
import com.fenvetro.dxmarket.client.ui.autorized.menu.settings.AlwaysFalseProvider
import com.fenvetro.dxmarket.client.ui.autorized.menu.settings.CancelPasscodeCreationAction
import com.fenvetro.dxmarket.client.ui.autorized.menu.settings.CreatePasscodeAction
import com.fenvetro.dxmarket.client.ui.autorized.menu.settings.DoNothingAction
import com.fenvetro.dxmarket.client.ui.autorized.menu.settings.PopBackStackAction
import com.fenvetro.dxmarket.client.ui.autorized.menu.settings.SettingsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.menu.settings.SettingsPasscodeActions
import com.fenvetro.dxmarket.client.ui.passcode.create.SettingsCreatePasscodeFragment
import com.fenvetro.dxmarket.client.ui.passcode.dialog.PasscodeCreatedDialog
import com.fenvetro.dxmarket.client.ui.passcode.enter.ChangePasscodeEnterPasscodeFragment
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeFragment
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeResourcesModelImpl
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeVMImpl
import com.fenvetro.dxmarket.client.ui.settings.SettingsExchangeImpl
import com.fenvetro.dxmarket.client.ui.settings.SettingsFragment
import com.fenvetro.dxmarket.client.ui.settings.theme.ThemeSwitcherFragment

/**
 * fragmentClass is only used to describe the failure when a class name is not recognised.
 */
internal class SettingsFragmentFactory(
    val fragmentClass: Class<*>,
    val coordinator: SettingsFlowCoordinator,
    val enterPasscodeRouter: () -> kotlin.Unit,
    val settingsRouter: () -> kotlin.Unit
) : MultiFragmentFactory2<SettingsCreatePasscodeFragment, PasscodeCreatedDialog, EnterPasscodeFragment, ThemeSwitcherFragment, SettingsFragment>() {

    /**
     * Names are compared as full Java class names, so the match is exact, and a subclass's name
     * matches none of the branches.
     */
    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        when {
            className == SettingsCreatePasscodeFragment::class.java.name -> {
                // The view model gets the quick-auth verification result, plus separate actions
                // for finishing and for cancelling passcode creation, both bound to the
                // coordinator.
                val createPasscodeViewModel = CancellableCreatePasscodeVM(
                    coordinator.scope.quickAuthModel.verificationResult,
                    // The passcode length of the whole app, as in onboarding.
                    4,
                    coordinator.requireContext().resources,
                    CreatePasscodeAction(coordinator),
                    CancelPasscodeCreationAction(coordinator)
                )
                SettingsCreatePasscodeFragment(createPasscodeViewModel)
            }

            className == PasscodeCreatedDialog::class.java.name -> {
                PasscodeCreatedDialog().also {
                    // The dialog is not cancelable, so a back press or an outside tap does not
                    // dismiss it, and its OK and dismiss both run an action that does nothing.
                    it.isCancelable = false
                    it.addOkAndDismissListener(DoNothingAction)
                }
            }

            className == EnterPasscodeFragment::class.java.name -> {
                // A request for EnterPasscodeFragment gets the change-passcode variant, which is
                // given a PopBackStackAction on the coordinator alongside its view model.
                ChangePasscodeEnterPasscodeFragment(
                    EnterPasscodeVMImpl(
                        coordinator.scope.quickAuthModel.verificationResult,
                        SettingsPasscodeActions(enterPasscodeRouter, coordinator),
                        EnterPasscodeResourcesModelImpl(
                            coordinator.requireContext().resources,
                            coordinator.scope.quickAuthModel.passcodeState,
                            coordinator.scope.quickAuthModel.passcodeHandler,
                            AlwaysFalseProvider
                        ),
                        coordinator.scope.quickAuthModel.passcodeState,
                        FingerprintVerifier(coordinator.scope.quickAuthModel.passcodeHandler) {}
                    ),
                    PopBackStackAction(coordinator)
                )
            }

            className == ThemeSwitcherFragment::class.java.name -> {
                // The theme screen gets a presenter over the scope's theme interactor.
                ThemeSwitcherFragment(
                    ThemePresenter(coordinator.scope.themeInteractor)
                )
            }

            className == SettingsFragment::class.java.name -> {
                // The settings exchange shares the passcode handler and state used by the passcode
                // screens, and also receives the flow data, the theme interactor and the settings
                // router.
                val exchangeController = SettingsExchangeImpl(
                    coordinator.scope.quickAuthModel.passcodeHandler,
                    coordinator.scope.quickAuthModel.passcodeState,
                    coordinator.flowData,
                    coordinator.scope.themeInteractor,
                    settingsRouter
                )

                SettingsFragment(exchangeController)
            }

            else -> throw IllegalFragmentInstantiateException(
                className,
                fragmentClass,
                SettingsCreatePasscodeFragment::class.java,
                PasscodeCreatedDialog::class.java,
                EnterPasscodeFragment::class.java,
                SettingsFragment::class.java
            )
        }
}
