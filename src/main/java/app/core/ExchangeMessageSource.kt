/*
 * Declares a two-way message channel keyed by an integer queArea and a string queType. sendMessage
 * and receiveMessage take the same three fields that ExchangeMessage carries, getMessages streams
 * them, and getState streams the connection state. The sealed subclasses tell sent messages from
 * received ones, and the state is either Connecting or Connected.
 */
package app.core

import io.reactivex.Observable

interface ExchangeMessageSource {

    fun getMessages(): Observable<ExchangeMessage>

    fun sendMessage(queArea: Int, queType: String, message: String)

    fun receiveMessage(queArea: Int, queType: String, message: String)

    fun getState(): Observable<ConnectionState>

    sealed class ExchangeMessage(
        val queArea: Int,
        val queType: String,
        val message: String
    ) {

        class SentMessage(
            queArea: Int,
            queType: String,
            message: String
        ) : ExchangeMessage(queArea, queType, message)

        class ReceivedMessage(
            queArea: Int,
            queType: String,
            message: String
        ) : ExchangeMessage(queArea, queType, message)
    }

    sealed class ConnectionState {
        object Connecting : ConnectionState()
        object Connected : ConnectionState()
    }
}
