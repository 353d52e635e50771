/*
 * Registers lifecycle callbacks on the Application when built and keeps a weak reference to the
 * activity created or resumed last, clearing it when that same activity is destroyed.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Knows the app's current activity: the one created or resumed last, until it is destroyed. The
 * activity is held weakly, so tracking never keeps a finished activity alive.
 */
class ActivityTracker(context: Context) {

    private var current: WeakReference<Activity>? = null

    val currentActivity: Activity?
        get() = current?.get()

    /**
     * Registers only when the application context is an Application; otherwise the reference
     * changes only through direct calls to onCreated or onConfigurationChanged.
     */
    init {
        (context.applicationContext as? Application)?.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    onCreated(activity)
                }

                override fun onActivityStarted(activity: Activity) {
                }

                override fun onActivityResumed(activity: Activity) {
                    // Resuming also makes an activity current, so going back to an earlier
                    // activity makes it current again.
                    onCreated(activity)
                }

                override fun onActivityPaused(activity: Activity) {
                }

                override fun onActivityStopped(activity: Activity) {
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                }

                override fun onActivityDestroyed(activity: Activity) {
                    // Compared by identity, so destroying an older activity leaves a newer current
                    // one in place; once the referent is collected the reference reads null and
                    // nothing matches.
                    if (currentActivity === activity) {
                        current = null
                    }
                }
            }
        )
    }

    fun onCreated(activity: Activity) {
        current = WeakReference(activity)
    }

    /**
     * A configuration change keeps the activity, which stays the current one.
     */
    fun onConfigurationChanged(activity: Activity) {
        current = WeakReference(activity)
    }
}
