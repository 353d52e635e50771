package app.core

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Session model that exposes a stream of messages.
 */
interface TradingSession : SelectableListModel {
    val messages: Observable<String>

    val account: Completable
}
