/*
 * Keeps the bottom navigation and the selected NavController in step after each fragment back
 * stack change. The Ref boxes are shared with whoever created the listener, so each call reads
 * their current values, not values fixed at construction.
 */
package app.core

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController

import com.google.android.material.bottomnavigation.BottomNavigationView

import kotlin.jvm.internal.Ref

class BackStackChangeListener(
    val isOnFirstFragment: Ref.BooleanRef,
    val fragmentManager: FragmentManager,
    val firstFragmentTag: String?,
    val bottomNavigationView: BottomNavigationView,
    val firstFragmentGraphId: Ref.IntRef,
    val selectedNavController: MutableLiveData<NavController>
) : FragmentManager.OnBackStackChangedListener {
    override fun onBackStackChanged() {
        // Switches back to the first tab only when it is not already shown and no back stack entry
        // is named firstFragmentTag; a null tag matches only unnamed entries.
        if (!isOnFirstFragment.element && (0 until fragmentManager.backStackEntryCount).none {
                fragmentManager.getBackStackEntryAt(it).name == firstFragmentTag
            }
        ) {
            bottomNavigationView.selectedItemId = firstFragmentGraphId.element
        }

        // a controller left without a destination is sent back to its graph
        selectedNavController.value?.run {
            if (currentDestination == null) navigate(graph.id)
        }
    }
}
