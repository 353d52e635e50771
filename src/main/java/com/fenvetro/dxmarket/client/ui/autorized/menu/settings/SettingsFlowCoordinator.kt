/*
 * Coordinates the settings flow across five fragment types on a pager. It builds its scope from
 * the initial data and supplies its nav graph, back press callback and fragment factory as lazy
 * values, so each one is created on first use. While the flow is resumed, the bottom navigation
 * stays hidden.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.settings

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.architecture.coordinator.createNavGraphLazy
import com.fenvetro.dxmarket.client.ui.passcode.create.SettingsCreatePasscodeFragment
import com.fenvetro.dxmarket.client.ui.passcode.dialog.PasscodeCreatedDialog
import com.fenvetro.dxmarket.client.ui.passcode.enter.EnterPasscodeFragment
import com.fenvetro.dxmarket.client.ui.settings.SettingsFragment
import com.fenvetro.dxmarket.client.ui.settings.theme.ThemeSwitcherFragment
import app.core.FiveFragmentPager
import app.core.SettingsFragmentFactory
import app.core.hideBottomNavigation
import app.core.showBottomNavigation

internal class SettingsFlowCoordinator(
    initialData: SettingsFlowScope.InitialData,
    logoutCallback: () -> Unit,
) : FiveFragmentPager<
        SettingsCreatePasscodeFragment,
        PasscodeCreatedDialog,
        EnterPasscodeFragment,
        ThemeSwitcherFragment,
        SettingsFragment
        >() {

    private val navGraphProvider = createNavGraphLazy(R.navigation.settings_navigation)
    // BackButtonCallbackProvider serves as the initializer, so one DefaultBackPressCallback is
    // created on first access and reused after that.
    private val backButtonProvider = lazy(BackButtonCallbackProvider)
    internal val scope = SettingsFlowScope(initialData)
    // This must be declared after scope, because property initializers run in order. It throws
    // when the initial settings have no primary entry.
    internal val flowData = scope.settings.primary!!

    // The same logoutCallback is passed as both the passcode entry router and the settings router.
    private val fragmentFactoryProvider = lazy {
        SettingsFragmentFactory(
            fragmentClass = javaClass,
            coordinator = this,
            enterPasscodeRouter = logoutCallback,
            settingsRouter = logoutCallback,
        )
    }

    override fun onPause() {
        // The bottom navigation is shown before super.onPause, while the coordinator is still
        // in its resumed state.
        showBottomNavigation()
        super.onPause()
    }

    override fun onResume() {
        // The bottom navigation is hidden before super.onResume runs the base resume logic.
        hideBottomNavigation()
        super.onResume()
    }

    // These overrides return the lazy holders themselves, not their values.
    override val fragmentFactory get() = fragmentFactoryProvider

    override val navGraph get() = navGraphProvider

    override val backPressCallback get() = backButtonProvider
}
