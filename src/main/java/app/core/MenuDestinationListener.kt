/*
 * Resets the menu flow model each time the destination changes to menu_main.
 */
package app.core

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFlowCoordinator
import com.taldalin.dx.R

/**
 * Puts the menu flow's state back on the menu when the back stack returns to it, so the next
 * choice navigates again.
 */
class MenuDestinationListener(
    private val coordinator: MenuFlowCoordinator
) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        if (destination.id == R.id.menu_main) {
            // The model's state drops repeats, so without this reset, choosing the same item again
            // would emit nothing.
            coordinator.scope.menuFlowModel.onReset()
        }
    }
}
