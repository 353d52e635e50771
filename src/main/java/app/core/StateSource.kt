/*
 * Exposes an observable load state (initial, loading or failed) and an observable, possibly null,
 * LoginController.
 */
package app.core

import io.reactivex.Observable

interface StateSource {

    fun getState(): Observable<State>

    fun getClients(): Observable<LoginController?>

    sealed class State {
        object Initial : State()
        object Loading : State()
        object Failed : State()
    }
}
