/*
 * Exposes an Observable of server selector button states, plus start and stop calls.
 */
package app.core

interface StateHolder {
    val state: io.reactivex.Observable<ServerSelectorButtonState>

    fun start()

    fun stop()
}
