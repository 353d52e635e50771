/*
 * Exposes a navigation graph and a back-press callback, each through a ValueRef.
 */
package app.core

import androidx.activity.OnBackPressedCallback
import androidx.navigation.NavGraph

interface NavigationHost {

    val navGraph: ValueRef<NavGraph>
    val backPressCallback: ValueRef<OnBackPressedCallback>

}
