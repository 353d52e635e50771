/*
 * Sends each mapped direction to the menu coordinator's navigateTo.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFlowCoordinator
import io.reactivex.functions.Consumer

/**
 * Follows each direction the menu flow's state maps to in the menu coordinator's graph.
 */
class MenuNavigationConsumer(private val coordinator: MenuFlowCoordinator) : Consumer<Any> {
    /**
     * A value that is not a NavigationDirection throws ClassCastException here.
     */
    override fun accept(direction: Any) {
        coordinator.navigateTo(direction as NavigationDirection)
    }
}
