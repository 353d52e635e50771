/*
 * Handles the state the onboarding flow closes with: a LoggedIn state passes its client to the
 * main flow's authorize, and any other state throws NoWhenBranchMatchedException.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import com.fenvetro.dxmarket.client.ui.login.onboarding.OnboardingFlowCoordinator
import kotlin.jvm.internal.Lambda

class OnboardingFlowCloseTransition(val coordinator: MainFlowCoordinator) :
    Lambda<Unit>(1), (OnboardingFlowCoordinator.CoordinatorState) -> Unit {
    override fun invoke(coordinatorState: OnboardingFlowCoordinator.CoordinatorState) {
        when (coordinatorState) {
            is OnboardingFlowCoordinator.CoordinatorState.LoggedIn -> {
                coordinator.scope.mainFlow.authorize(coordinatorState.client)
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
