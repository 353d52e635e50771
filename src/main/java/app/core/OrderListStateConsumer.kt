package app.core

import io.reactivex.functions.Consumer

/**
 * Hands each emitted list of order batches to the order list's adapter.
 */
class OrderListStateConsumer(private val adapter: OrderListAdapter) : Consumer<List<OrderBatch>> {
    override fun accept(value: List<OrderBatch>) {
        adapter.submitItems(value)
    }
}
