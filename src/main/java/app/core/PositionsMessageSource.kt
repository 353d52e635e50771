/*
 * Adapts a positions-availability stream to the ExchangeMessageSource contract. Connection state
 * is derived from availability. Send and receive calls both push into one shared subject, which
 * subscribers read through getMessages.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The positions flow's model: its state follows the availability of the positions feed
 * (Connecting until positions are available, then Connected), and the requests to open details
 * go out as messages (sent for a net position, received for a single one) carrying the account
 * id, the position code and the instrument symbol.
 */
class PositionsMessageSource(isAvailable: Observable<Boolean>) : ExchangeMessageSource {

    /**
     * A PublishSubject keeps no history, so only subscribers present when a message is pushed
     * receive it.
     */
    private val messages = PublishSubject.create<ExchangeMessageSource.ExchangeMessage>()

    /**
     * Repeated availability values collapse into one state change: true, true, false gives
     * Connected, then Connecting.
     */
    private val state: Observable<ExchangeMessageSource.ConnectionState> = isAvailable
        .map { available ->
            if (available) ExchangeMessageSource.ConnectionState.Connected
            else ExchangeMessageSource.ConnectionState.Connecting
        }
        .distinctUntilChanged()

    override fun getMessages(): Observable<ExchangeMessageSource.ExchangeMessage> = messages

    /**
     * onNext delivers synchronously on the caller's thread, before this method returns.
     */
    override fun sendMessage(queArea: Int, queType: String, message: String) {
        messages.onNext(ExchangeMessageSource.ExchangeMessage.SentMessage(queArea, queType, message))
    }

    /**
     * Same subject as sendMessage; subscribers tell the two apart only by the message subtype.
     */
    override fun receiveMessage(queArea: Int, queType: String, message: String) {
        messages.onNext(ExchangeMessageSource.ExchangeMessage.ReceivedMessage(queArea, queType, message))
    }

    override fun getState(): Observable<ExchangeMessageSource.ConnectionState> = state
}
