package app.core

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope

/**
 * Leaves the authorized shell. Exiting ends the authorized session, whose exit action then closes
 * the shell's task.
 */
class AppNavigator(private val authFlow: AuthFlowModel) {

    fun exit() = authFlow.endSession()
}

fun AuthorizedScope.appNavigator(): AppNavigator = AppNavigator(authFlow)
