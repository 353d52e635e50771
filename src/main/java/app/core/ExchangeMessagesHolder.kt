/*
 * Merges the messages of any number of MessageExchange sources into one stream. Each added
 * exchange is published through a BehaviorSubject, and the item lists of every exchange are merged
 * into getItems.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ExchangeMessagesHolder : MessagesSource {

    private val exchanges = ArrayList<MessageExchange>()
    private val exchangeSubject = BehaviorSubject.create<List<MessageExchange>>()

    /**
     * Every onNext re-emits the whole list, so distinct drops exchanges already seen; without it
     * each add would subscribe the earlier exchanges again.
     */
    private val messagesStream: Observable<List<TextMessage>> =
        exchangeSubject
            .flatMap({ list -> Observable.fromIterable(list) }, false, Integer.MAX_VALUE)
            .distinct()
            .flatMap({ it.getItems() }, false, Integer.MAX_VALUE)

    override fun getItems(): Observable<List<TextMessage>> = messagesStream

    /**
     * Add exchange to collection to collect messages
     *
     * @param exchange the exchange to add
     */
    fun addExchange(exchange: MessageExchange) {
        exchanges.add(exchange)
        exchangeSubject.onNext(exchanges)
    }
}
