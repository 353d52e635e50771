/*
 * Contract for opening a connection session with a listener and reaching its request handler and
 * status source.
 */
package app.core

interface ConnectionProvider {

    fun connect(listener: ActionListener): ConnectionSession

    fun getRequestHandler(): RequestHandler

    fun getStatusSource(): StatusSource

}
