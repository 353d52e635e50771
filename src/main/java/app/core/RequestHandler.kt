package app.core

/**
 * Sends typed requests and exposes selector state; cancel and reset act on it.
 */
interface RequestHandler {

    fun request(requestType: Int, requestData: String)

    fun cancel()

    fun reset()

    fun getState(): Observable2<ServerSelectorState>

}
