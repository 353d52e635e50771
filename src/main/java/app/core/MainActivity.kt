package app.core

import com.fenvetro.dxmarket.client.ui.app.main.MainFlowCoordinator

/**
 * What the main activity offers the screens of its root flow: messages, keyboard, action bar and
 * bottom navigation, and the factory of its root coordinator.
 */
interface MainActivity {
    val messageDisplayer: MessageDispatcher
    val keyboardDelegate: KeyboardDelegate
    val actionBarDelegate: ToolbarBinder
    val bottomNavigationDelegate: NavHost
    val flowCoordinatorProvider: Lazy<CoordinatorProvider<MainFlowCoordinator>>
}
