/*
 * Declares a store that submits price alerts and reports its request progress as a state stream,
 * with order details events on a separate stream.
 */
package app.core

import io.reactivex.Observable

interface AlertStateStore {
    val state: Observable<State>

    fun submitAlert(instrument: String, alertValue: String, condition: String)
    fun reset()
    fun observeEvents(): Observable<OrderDetailsStore.OrderDetails>

    /**
     * The four progress states are singleton objects, so subscribers can compare them by identity.
     */
    sealed class State {
        object Idle : State()
        object Loading : State()
        object Loaded : State()
        object Failed : State()
    }
}
