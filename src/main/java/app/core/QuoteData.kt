/*
 * Holds a quote's formatted bid and ask, its spread and the instrument's order info.
 */
package app.core

data class QuoteData (val bid: FormattedPrice,
                               val ask: FormattedPrice,
                               val spread: Decimal2,
                               val instrumentData: OrderInfo)
