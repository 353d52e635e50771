/*
 * Three streams over the same orders. A subscriber can combine ordersLoaded with orders to tell an
 * empty list from one not yet loaded.
 */
package app.core

import io.reactivex.Observable

/**
 * The orders of the logged-in user as streams: grouped by instrument, as a flat list, and whether
 * the orders have loaded.
 */
interface OrderDataObservables {
    fun aggregatedOrders(): Observable<List<AggregatedOrder>>

    fun orders(): Observable<List<OrderData>>

    fun ordersLoaded(): Observable<Boolean>
}
