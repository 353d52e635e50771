/*
 * Lets the main activity satisfy ActivityComponents by naming four delegates. The default getters
 * below forward each component to its delegate, so an implementer supplies only the properties.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.app.main.MainFlowCoordinator

/**
 * What the main activity offers the screens of its root flow: messages, keyboard, action bar and
 * bottom navigation, and the factory of its root coordinator. Its screens reach these through
 * [ActivityComponents], as the authorized activity's do.
 */
interface MainActivity : ActivityComponents {
    val messageDisplayer: MessageDispatcher
    val keyboardDelegate: KeyboardDelegate
    val actionBarDelegate: ToolbarBinder
    val bottomNavigationDelegate: NavHost
    val flowCoordinatorProvider: Lazy<CoordinatorProvider<MainFlowCoordinator>>

    override val keyboard: KeyboardDelegate get() = keyboardDelegate

    override val actionBarBinding: ToolbarBinding get() = actionBarDelegate

    override val messageDisplay: MessageDisplay get() = messageDisplayer

    /**
     * Navigation for these screens goes through the bottom navigation's host.
     */
    override fun navigator(): NavHost = bottomNavigationDelegate
}
