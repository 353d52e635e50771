/*
 * Stores the entered passcode in the flow's passcode state, then leaves the screen by popping the
 * back stack.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.settings

/**
 * Passcode action.
 */
internal class CreatePasscodeAction(
    private val coordinator: SettingsFlowCoordinator
) : (String?) -> Unit {
    override fun invoke(passcode: String?) {
        with(coordinator) {
            // A null passcode throws here with !!, before any navigation takes place.
            scope.quickAuthModel.passcodeState.enterPasscode(passcode!!)
            navController.popBackStack()
        }
    }
}
