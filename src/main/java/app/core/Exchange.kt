/*
 * Startable and stoppable component that publishes its Ready or Loading state as an observable
 * stream.
 */
package app.core

import io.reactivex.Observable

interface Exchange {
    fun start()
    fun stop()
    val state: Observable<State>

    sealed class State {
        object Ready : State()
        object Loading : State()
    }
}
