/*
 * Groups orders for a list, either as one order or as an OCO pair, with each batch under one id.
 */
package app.core

import kotlin.math.max

sealed class OrderBatch(open val id: String) {

    data class SingleBatch(
        override val id: String,
        val order: OrderListItemContent,
    ) : OrderBatch(id)

    data class OcoBatch(
        override val id: String,
        val firstOrder: OrderListItemContent,
        val secondOrder: OrderListItemContent,
    ) : OrderBatch(id)

    /**
     * Gives the most recent change time in the batch. For a pair it takes the later of the two, so
     * times 100 and 250 give 250.
     */
    fun getLatestTime(): Long {
        return when (this) {
            is OcoBatch -> max(firstOrder.changedTime, secondOrder.changedTime)
            is SingleBatch -> order.changedTime
        }
    }
}
