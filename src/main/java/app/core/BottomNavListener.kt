package app.core

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.taldalin.dx.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * Listener for BottomNavigationView. Responsible for flipping between different navigation graphs in app.
 *
 * Consider we have graphs G1, G2, .... Gn (n >= 1). n is also count of distinct item (item.itemId) in BottomNavigationView
 *
 * Operation of showing Gi (i = 1, .., n) is:
 * If the fragment manager state is saved or Gi is already shown. Do nothing.
 *
 * Otherwise.
 * - pop the back stack up to and including the root entry (G1)
 * - if i > 1, attach Gi, detach the root fragment once for every other graph and add the transaction
 *   to the back stack under the root tag
 */
class BottomNavListener(
    private val fragmentManager: FragmentManager,
    private val graphIdToTagMap: SparseArray<String>,
    private val selectedItemTag: Ref.ObjectRef<String?>,
    private val rootTag: String?,
    private val isOnFirstFragment: Ref.BooleanRef,
    private val selectedNavController: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Returning false when the fragment manager state is saved leaves the current item selected,
     * because committing a transaction after onSaveInstanceState would throw.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (fragmentManager.isStateSaved) return false

        // Selected current navGraph
        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        // Reselecting the graph that is already shown returns false and touches no fragments.
        if (selectedItemTag.element != newlySelectedItemTag) {
            // Pop the back stack up to and including the root entry (G1)
            fragmentManager.popBackStack(rootTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            // The cast throws if no fragment carries this tag, so every tag in graphIdToTagMap
            // must already be added to the fragment manager.
            val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

            // Need to take additional steps depends on which item we are selecting
            if (rootTag != newlySelectedItemTag) {
                // Reselecting the root graph needs no transaction, because popping back to the
                // root tag already shows it.
                fragmentManager.beginTransaction()
                    .attach(selectedFragment)
                    .setPrimaryNavigationFragment(selectedFragment)
                    .apply {
                        // Detach the root fragment once for every other tag
                        for (i in 0 until graphIdToTagMap.size()) {
                            val graphId = graphIdToTagMap.keyAt(i)
                            val tag = graphIdToTagMap.valueAt(i)
                            if (tag != newlySelectedItemTag) {
                                // The root fragment is detached once per tag that differs from the
                                // new one, so with three graphs it is detached twice. The root
                                // fragment must still exist after the pop.
                                detach(fragmentManager.findFragmentByTag(rootTag)!!)
                            }
                        }
                    }
                    .addToBackStack(rootTag)
                    .setCustomAnimations(
                        R.anim.nav_default_enter_anim,
                        R.anim.nav_default_exit_anim,
                        R.anim.nav_default_pop_enter_anim,
                        R.anim.nav_default_pop_exit_anim
                    )
                    .setReorderingAllowed(true)
                    .commit()
            }
            // Shared refs are updated only after a real switch, so the host sees the new tag, the
            // root flag and the new controller together.
            selectedItemTag.element = newlySelectedItemTag
            isOnFirstFragment.element = selectedItemTag.element == rootTag
            selectedNavController.value = selectedFragment.navController
            return true
        }
        return false
    }
}
