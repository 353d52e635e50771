package app.core

/**
 * Bid, ask and spread of one instrument together.
 */
internal data class QuoteData (val bid: QuotePrice,
                               val ask: QuotePrice,
                               val spread: Decimal2,
                               val instrumentData: OrderInfo)
