package app.core

/**
 * Where the quote details screens lead: each call opens one destination of the quote details flow
 * (the flow coordinator implements it under these names).
 */
interface QuoteDetailsNavigator {
    /** Opens the details of position [portionId] of order [orderId] on account [id]. */
    fun log(id: Int, orderId: String?, portionId: String?)

    /** Opens the order editor filled from [orderRequest]. */
    fun apply(orderRequest: OrderEditorParams)

    /** Opens a new order on [instrument] that closes all of its positions on the given side. */
    fun setDebugMode(instrument: String?, side: Boolean)

    /** Asks to confirm cancelling an order. */
    fun start()

    /** Opens the chart type selector. */
    fun stop()

    /** Opens the chart period selector. */
    fun flush()

    /** Opens the studies list of [symbol]. */
    fun setTag(symbol: String)

    /** Asks to confirm closing a position. */
    fun clear()

    /** Opens the close of position [portionId] of order [orderId] on account [id]. */
    fun logError(id: Int, orderId: String?, portionId: String?)

    /** Opens the details of order [orderId] of group [orderGroupId] on [instrumentSymbol]. */
    fun logWith(orderId: String, orderGroupId: String, instrumentSymbol: String)
}
