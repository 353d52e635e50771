/*
 * Handles the state the login flow closes with: a LoggedIn state hands its client to the main
 * flow's authorize, and any other state throws NoWhenBranchMatchedException.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinator
import kotlin.jvm.internal.Lambda

class LoginFlowCloseTransition(val coordinator: MainFlowCoordinator) :
    Lambda<Unit>(1), (LoginFlowCoordinator.LoginFlowState) -> Unit {
    override fun invoke(loginFlowState: LoginFlowCoordinator.LoginFlowState) {
        when (loginFlowState) {
            is LoginFlowCoordinator.LoginFlowState.LoggedIn -> {
                // Reading scope may build MainScope on first use.
                coordinator.scope.mainFlow.authorize(loginFlowState.client)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
