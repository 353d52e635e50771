/*
 * Pairs a stream of dismiss and retry actions with close and refresh commands; each action's
 * toString returns its class name.
 */
package app.core

import io.reactivex.Observable

interface WatchlistController {
    val state: Observable<WatchlistAction>
    sealed class WatchlistAction {
        object DismissAction: WatchlistAction()
        object RetryAction: WatchlistAction()

        override fun toString(): String {
            return javaClass.name
        }
    }
    fun close()
    fun refresh()
}
