package app.core

/**
 * Owns a state source for the server selector button with a start and stop lifecycle.
 */
interface StateHolder {
    fun getState(): io.reactivex.Observable<ServerSelectorButtonState>

    fun start()

    fun stop()
}
