/*
 * Keeps the set of started activities in the shared holder, so startAction runs when the first
 * activity starts and stopAction runs when the last one stops. Both callbacks lock the same set.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityLifecycleTracker(private val maintainers: SubscriptionHolder) :
    Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { /* nop */ }

    override fun onActivityStarted(activity: Activity) {
        with(maintainers) {
            synchronized(activeObservers) {
                // The emptiness check comes before the add, so startAction runs only on the change
                // from empty to non-empty. The lock keeps the check and the add together.
                if (activeObservers.isEmpty()) startAction.invoke()
                activeObservers.add(activity)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) { /* nop */ }

    override fun onActivityPaused(activity: Activity) { /* nop */ }

    override fun onActivityStopped(activity: Activity) {
        with(maintainers) {
            synchronized(activeObservers) {
                // stopAction fires only if this activity was actually in the set, so a stop
                // without a matching start cannot trigger it.
                if (activeObservers.remove(activity) && activeObservers.isEmpty()) stopAction.invoke()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) { /* nop */ }

    override fun onActivityDestroyed(activity: Activity) { /* nop */ }
}
