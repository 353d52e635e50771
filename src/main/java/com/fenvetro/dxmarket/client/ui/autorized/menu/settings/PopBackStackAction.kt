/*
 * Returns to the previous destination by popping the coordinator's navigation back stack.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.settings

internal class PopBackStackAction(
    private val coordinator: SettingsFlowCoordinator,
) : () -> Unit {
    override fun invoke() {
        with(coordinator) {
            navController.popBackStack()
        }
    }
}
