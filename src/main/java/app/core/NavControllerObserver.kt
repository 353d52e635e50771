/*
 * Observes the selected tab's nav controller and pushes each new one to both the activity and its
 * navigator, keeping the two in step.
 */
package app.core

import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity

/**
 * Hands the nav controller of the selected tab to the activity and its bottom navigation.
 */
class NavControllerObserver(
    private val activity: SmartphoneSideNavigationActivity
) : Observer<NavController> {

    override fun onChanged(navController: NavController) {
        activity.navController = navController
        activity.navigator().navController = navController
    }
}
