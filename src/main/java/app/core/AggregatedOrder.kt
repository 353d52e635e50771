/*
 * Data class equality covers symbol, code and orders; EMPTY is one shared instance, exposed to
 * Java as a static field.
 */
package app.core

/**
 * The orders of one instrument on one account, as the aggregated-orders feed groups them.
 */
data class AggregatedOrder(
    val symbol: String,
    val code: String,
    val orders: List<OrderData>
) {
    companion object {
        /** No orders for the instrument. */
        @JvmField
        val EMPTY = AggregatedOrder("", "", emptyList())
    }
}
