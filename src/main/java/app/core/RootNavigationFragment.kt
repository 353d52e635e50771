/*
 * Walks down the primary navigation fragments. For example, if A's primary is B and B has none,
 * the result is B; a fragment with no primary returns itself.
 */
package app.core

import androidx.fragment.app.Fragment

/**
 * The innermost fragment along the chain of primary navigation fragments below this one: the nav
 * host of the flow now on screen.
 */
fun Fragment.getRootNavigationFragment(): Fragment {
    var fragment = this
    while (true) {
        fragment = fragment.childFragmentManager.primaryNavigationFragment ?: return fragment
    }
}
