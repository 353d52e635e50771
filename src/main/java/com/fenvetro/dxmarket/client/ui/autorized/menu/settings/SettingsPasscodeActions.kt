/*
 * Maps the PortfolioActions callbacks onto the passcode check used in the settings flow.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu.settings

import androidx.navigation.ActionOnlyNavDirections
import app.core.PortfolioActions
import com.taldalin.dx.R

internal class SettingsPasscodeActions(
    private val verifiedAction: () -> Unit,
    coordinator: SettingsFlowCoordinator,
) : PortfolioActions {

    /**
     * Retry simply runs the verified action.
     */
    override val onRetry: () -> Unit = verifiedAction

    override val onRefresh: () -> Unit = {
        with(coordinator) {
            // The coordinator's navController is read only when refresh is invoked, not when this
            // object is built.
            navController.navigate(ActionOnlyNavDirections(R.id.action_enterPasscodeFragment))
        }
    }
}
