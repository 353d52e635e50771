/*
 * Closes the hosting activity on a back press when navigation sits on the login destination that
 * the mode selects.
 */
package app.core

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.taldalin.dx.R

class BackPressHandler(
    val navController: NavController,
    val activityProvider: ResultProvider<FragmentActivity?>,
    val mode: Int,
) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        val id = navController.currentDestination?.id
        // Mode 0 checks full_login; mode 1 and every other value check full_login_form. The
        // callback is created enabled, so on any other destination the press is taken and nothing
        // happens.
        when (mode) {
            0 -> if (id == R.id.full_login) {
                activityProvider()?.finish()
            }
            1 -> if (id == R.id.full_login_form) {
                activityProvider()?.finish()
            }
            else -> {
                if (id == R.id.full_login_form) {
                    activityProvider()?.finish()
                }
            }
        }
    }
}
