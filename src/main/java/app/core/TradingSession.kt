package app.core

/**
 * Session model that exposes a stream of messages, which may be null.
 */
interface TradingSession : SelectableListModel {
    fun getMessages(): ValueStream<String?>

    override fun getAccount(): PendingRequest
}
