/*
 * Exits through whatever activity the tracker holds; with no current activity, exit does nothing.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedScope

/**
 * Leaves the authorized shell: exiting closes the current activity's task, so the app closes. The
 * session stays; the app drops its connection once it has stayed in the background a while.
 */
class AppNavigator(private val activities: ActivityTracker) {

    fun exit() {
        activities.currentActivity?.finishAffinity()
    }
}

/**
 * An extension that builds a navigator from the scope's app-level activity tracker.
 */
fun AuthorizedScope.appNavigator(): AppNavigator = AppNavigator(context.getAppScope().activityProvider)
