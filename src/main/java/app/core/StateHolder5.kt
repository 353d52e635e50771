/*
 * Publishes an observable stream whose values are either Loading or Ready.
 */
package app.core

import io.reactivex.Observable

interface StateHolder5 {
    val state: Observable<State>

    sealed class State {
        object Loading : State()
        object Ready : State()
    }
}
