/*
 * Contract for sending typed requests, cancelling or resetting them, and observing the server
 * selector state.
 */
package app.core

import io.reactivex.Observable

interface RequestHandler {

    fun request(requestType: Int, requestData: String)

    fun cancel()

    fun reset()

    val state: Observable<ServerSelectorState>

}
