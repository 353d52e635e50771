/*
 * Lets the fragment manager build the root coordinator with its app scope, which cannot be passed
 * through a class name alone. Any other class falls back to the default factory.
 */
package app.core

import android.app.Activity
import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.client.ui.app.main.MainFlowCoordinator

/**
 * Builds the main activity's root coordinator on the application's app scope; other fragments of
 * the activity are built as usual.
 */
class MainFragmentFactory(
    val activityClass: Class<out Activity>,
    val activity: Activity
) : CoordinatorProvider<MainFlowCoordinator>() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        if (className == MainFlowCoordinator::class.java.name) {
            MainFlowCoordinator(activity.getAppScope())
        } else {
            super.instantiate(classLoader, className)
        }
}
