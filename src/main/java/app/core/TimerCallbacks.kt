/*
 * Callbacks for a timer's start, for each tick with the seconds remaining, and for its stop.
 */
package app.core

interface TimerCallbacks {
    fun onStart()

    fun onTick(remainingSeconds: Long)

    fun onStop()
}
