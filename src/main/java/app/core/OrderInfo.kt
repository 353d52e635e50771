/*
 * An immutable value; as a data class it gets structural equality and copy.
 */
package app.core

/**
 * The instrument facts an order, a position or a trade shows: its symbol and description, the
 * pip count of its prices, whether quantities are in currency and whether trading is open.
 */
data class OrderInfo(
    val symbol: String,
    val pipCount: Int,
    val description: String,
    val qtyInCurrency: Boolean,
    val tradeStatus: Boolean
) {
    companion object {
        /**
         * EMPTY has blank texts, zero pips and both flags false; JvmField lets Java read it as the
         * static field OrderInfo.EMPTY.
         */
        @JvmField
        val EMPTY = OrderInfo("", 0, "", false, false)
    }
}
