/*
 * Exposes observable streams of aggregated accounts, of orders, and of a loaded flag.
 */
package app.core

import io.reactivex.Observable

public interface OrderDataSource {
    public val accounts: Observable<List<AggregatedOrder>>
    public val orders: Observable<List<OrderData>>
    public val isLoaded: Observable<Boolean>
}
