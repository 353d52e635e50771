/*
 * Maps the quick flow's closing state onto the main flow: LoggedOut starts checkUpdate, LoggedIn
 * authorizes with the carried client, and any other state throws NoWhenBranchMatchedException.
 */
package com.fenvetro.dxmarket.client.ui.app.main

import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowCoordinator
import kotlin.jvm.internal.Lambda

class QuickFlowCloseTransition(val coordinator: MainFlowCoordinator) :
    Lambda<Unit>(1), (QuickFlowCoordinator.AuthState) -> Unit {
    override fun invoke(flowState: QuickFlowCoordinator.AuthState) {
        when (flowState) {
            // LoggedOut is matched by equality as a single instance, not by type.
            QuickFlowCoordinator.AuthState.LoggedOut ->
                coordinator.scope.mainFlow.checkUpdate()

            is QuickFlowCoordinator.AuthState.LoggedIn ->
                coordinator.scope.mainFlow.authorize(flowState.client)

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
