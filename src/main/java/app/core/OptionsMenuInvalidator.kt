package app.core

import android.app.Activity

/**
 * Rebuilds the activity's options menu when run.
 */
class OptionsMenuInvalidator(private val activity: Activity) : Runnable {

    override fun run() {
        activity.invalidateOptionsMenu()
    }
}
