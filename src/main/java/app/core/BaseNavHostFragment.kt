package app.core

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment

/**
 * A flow's host: its graph and back handling are given lazily by the subclass and resolved in
 * onCreate, once the nav controller exists.
 */
abstract class BaseNavHostFragment : NavHostFragment() {

    abstract val navGraph: Lazy<NavGraph>

    abstract val backPressCallback: Lazy<OnBackPressedCallback>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navController.graph = navGraph.value
        // Tied to this fragment's lifecycle, so the callback only takes back presses while the
        // flow is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback.value)
    }

    /**
     * Follows a [NavigationDirection] from this flow: a single-instance direction is not followed when
     * its destination is already the current one.
     */
    fun navigateTo(direction: NavigationDirection) {
        when (direction) {
            is NavigationDirection.DXDirection ->
                if (direction.extras == null) navController.navigate(direction.nav)
                else navController.navigate(direction.nav, direction.extras)
            is NavigationDirection.DXSingleInstanceDirection -> {
                val current = navController.currentDestination
                if (current == null || current.id != current.getAction(direction.nav.actionId)?.destinationId) {
                    navController.navigate(direction.nav)
                }
            }
            is NavigationDirection.DXActivityDirection ->
                if (direction.requestCode == null) startActivity(direction.intent)
                else startActivityForResult(direction.intent, direction.requestCode)
            is NavigationDirection.DXDialog -> direction.dialog.show(childFragmentManager, direction.tag)
        }
    }
}
