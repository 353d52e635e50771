/*
 * Login state callback that forwards a LoggedIn client to the quick flow model through
 * selectAccount; any other state is ignored.
 */
package com.fenvetro.dxmarket.client.ui.autorized

class LoggedInHandler(private val coordinator: QuickFlowCoordinator) :
    (EnterSingleFingerprintWithLoginCoordinator.LoginState) -> Unit {
    override fun invoke(p: EnterSingleFingerprintWithLoginCoordinator.LoginState) {
        if (p is EnterSingleFingerprintWithLoginCoordinator.LoginState.LoggedIn) {
            coordinator.scope.quickFlowModel.selectAccount(p.client)
        }
    }
}
