/*
 * Every flag change, true or false, triggers the same report; the flag's value is ignored, and
 * only the activity is passed on.
 */
package app.core

import android.app.Activity
import android.content.Context

/**
 * Tells the activity tracker about a night mode change of the activity, as the main activity does.
 */
class ConfigurationChangeListener(private val activity: Activity) : FlagListener {

    override fun onFlagChanged(flag: Boolean) {
        (activity as Context).getAppScope().activityProvider.onConfigurationChanged(activity)
    }
}
