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
        navController.setGraph(navGraph.value, arguments)
        // Tied to this fragment's lifecycle, so the callback only takes back presses while the
        // flow is started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback.value)
    }

    /**
     * Follows a direction in this flow's graph; a single-instance direction is skipped when its
     * destination is already the current one.
     */
    fun navigateTo(direction: NavigationDirection) {
        when (direction) {
            is NavigationDirection.DXDirection ->
                navController.navigate(direction.nav.actionId, direction.nav.arguments, null, direction.extras)
            is NavigationDirection.DXSingleInstanceDirection -> {
                val current = navController.currentDestination
                if (current == null || current.getAction(direction.nav.actionId)?.destinationId != current.id) {
                    navController.navigate(direction.nav)
                }
            }
            is NavigationDirection.DXActivityDirection -> direction.requestCode
                ?.let { startActivityForResult(direction.intent, it) } ?: startActivity(direction.intent)
            is NavigationDirection.DXDialog -> direction.dialog.show(childFragmentManager, direction.tag)
        }
    }
}
