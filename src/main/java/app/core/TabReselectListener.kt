package app.core

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * Reselecting the tab already shown pops its graph back to the graph's start destination.
 */
class TabReselectListener(
    private val graphIdToTagMap: SparseArray<String>,
    private val fragmentManager: FragmentManager
) : BottomNavigationView.OnNavigationItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        val selectedFragment =
            fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as? NavHostFragment ?: return
        val navController = selectedFragment.navController
        navController.popBackStack(navController.graph.startDestination, false)
    }
}
