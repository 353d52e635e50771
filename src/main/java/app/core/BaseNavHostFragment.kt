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
}
