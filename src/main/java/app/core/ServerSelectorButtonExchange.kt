package app.core

import io.reactivex.Observable

/**
 * The server selector button under the login form: its text and visibility, a click ([start]) and
 * a long click ([stop]).
 */
interface ServerSelectorButtonExchange {
    val state: Observable<ServerSelectorButtonState>

    fun start()

    fun stop()
}
