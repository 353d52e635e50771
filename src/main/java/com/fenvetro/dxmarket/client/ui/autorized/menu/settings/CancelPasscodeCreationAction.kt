/*
 * Cancels passcode creation by popping the coordinator's navigation back stack, leaving the
 * passcode state untouched.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.settings

/**
 * Passcode fragment cancelled.
 */
internal class CancelPasscodeCreationAction(
    private val coordinator: SettingsFlowCoordinator
) : () -> Unit {
    override fun invoke() {
        with(coordinator) {
            navController.popBackStack()
        }
    }
}
