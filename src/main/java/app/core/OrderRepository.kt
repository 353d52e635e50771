package app.core

/**
 * Every call returns a request whose result wraps success or failure.
 */
interface OrderRepository {

    fun loadSymbols(descriptor: WatchlistWithInstruments): SingleRequest<RequestResult<List<String>>>

    fun loadOrders(descriptor: WatchlistWithInstruments): SingleRequest<RequestResult<WatchlistDescriptionData>>

    fun cancelOrder(item: WatchlistDescriptionData): SingleRequest<RequestResult<WatchlistDescriptionData>>

    fun modifyOrder(
        description: WatchlistDescriptionData,
        orderId: String
    ): SingleRequest<RequestResult<WatchlistDescriptionData>>

    fun modifyOrderWithNote(
        item: WatchlistWithInstruments,
        note: String
    ): SingleRequest<RequestResult<WatchlistDescriptionData>>
}
