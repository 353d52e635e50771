/*
 * State of one expandable row that groups order batches under a symbol.
 */
package app.core

data class NetOrderListItemState(
    var expanded: Boolean,
    val symbol: String,
    val itemsCount: String,
    val code: String,
    val items: List<OrderBatch>,
) {

    /**
     * Returns the latest time of the newest batch, or 0 when items is empty.
     */
    fun getMaxValue(): Long {
        return items.maxByOrNull { it.getLatestTime() }?.getLatestTime() ?: 0L
    }
}
