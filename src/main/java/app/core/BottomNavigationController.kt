package app.core

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Shows and hides the bottom navigation and links the action bar to the nav controller.
 */
class BottomNavigationController(
    private val bottomNavigationView: BottomNavigationView
) : NavHost {

    private var navController: NavController? = null

    override fun setNavController(navController: NavController) {
        this.navController = navController
        (bottomNavigationView.context as AppCompatActivity).setupActionBarWithNavController(navController)
    }

    override fun show() {
        bottomNavigationView.visibility = View.VISIBLE
    }

    override fun dismiss() {
        bottomNavigationView.visibility = View.GONE
    }

    override fun getNavController(): NavController? {
        return navController
    }
}
