package app.core

import kotlin.math.max

sealed class OrderBatch(open val id: String) {

    data class Single(
        override val id: String,
        val content: OrderListItemContent,
    ) : OrderBatch(id)

    data class OCO(
        override val id: String,
        val order1: OrderListItemContent,
        val order2: OrderListItemContent,
    ) : OrderBatch(id)

    /**
     * For an OCO pair the newer of the two timestamps wins, e.g. 100 and 250 give 250.
     */
    fun getLatestTime(): Long {
        return when (this) {
            is OCO -> max(order1.changedTime, order2.changedTime)
            is Single -> content.changedTime
        }
    }
}
