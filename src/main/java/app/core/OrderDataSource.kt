package app.core

/**
 * Three independent streams: aggregated accounts, individual orders and a loaded flag.
 */
public interface OrderDataSource {
    public val accounts: Observable2<List<AggregatedOrder>>
    public val orders: Observable2<List<OrderData>>
    public val isLoaded: Observable2<Boolean>
}
