/*
 * The fragment subscribes to positionsState for the batches to show and sends row actions back
 * through onItemAdded and onItemRemoved.
 */
package app.core

import io.reactivex.Observable

/**
 * What a portfolio order list shows and where its row actions go: the toolbar exchange of the
 * portfolio screen, the list of order batches, and the two row callbacks the list fragment
 * forwards (close button and row tap).
 */
interface PortfolioDataSource {
    fun getPortfolioExchange(): EventsScreenContract

    val positionsState: Observable<List<OrderBatch>>

    fun onItemAdded(item: OrderBatch)

    fun onItemRemoved(item: OrderBatch)
}
