/*
 * Exposes an observable State that wraps ServerInfo, together with an Exchange controller.
 */
package app.core

import io.reactivex.Observable

public interface StateProvider2 {
    public fun getState(): Observable<State>
    public fun getController(): Exchange

    public data class State(val data: ServerInfo)
}
