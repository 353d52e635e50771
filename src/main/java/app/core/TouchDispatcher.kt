/*
 * Offers each touch event to registered listeners in the order they were added, stopping at the
 * first one that consumes it and returning false when none does.
 */
package app.core

import android.view.MotionEvent
import java.util.ArrayList

class TouchDispatcher : TouchRegistry {

    private val listeners = ArrayList<TouchListener>()

    override fun addListener(listener: TouchListener) {
        listeners += listener
    }

    override fun removeListener(listener: TouchListener) {
        listeners -= listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        for (listener in listeners) {
            if (listener.dispatchTouchEvent(ev)) {
                return true
            }
        }
        return false
    }
}
