package app.core

/**
 * Gives access to the overview callbacks.
 */
interface OverviewProvider {

    fun getOverview(): TimerCallbacks
}
