package app.core

import io.reactivex.Observable

/**
 * Session model that exposes a stream of messages, which may be null.
 */
interface TradingSession : SelectableListModel {
    fun getMessages(): Observable<String?>

    override fun getAccount(): PendingRequest
}
