package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.net.NetOrdersResponseMapper
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single.BatchIdSelector
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single.OrdersBatchMapper
import io.reactivex.functions.BiFunction

/**
 * Turns orders and the account currency into order list rows (CombinerFunction's order kinds):
 * [ORDERS] pairs the orders of an OCO group into one batch and keeps the first batch of each id,
 * [NET_ORDERS] makes one group row per instrument.
 */
object OrderBatchCombiner {

    @JvmField
    val ORDERS = BiFunction<List<OrderData>, String, List<OrderBatch>> { orders, currency ->
        orders.asSequence().map(OrdersBatchMapper(orders, currency)).distinctBy(BatchIdSelector).toList()
    }

    @JvmField
    val NET_ORDERS = BiFunction<List<AggregatedOrder>, String, List<NetOrderListItemState>> { orders, currency ->
        orders.map(NetOrdersResponseMapper(currency))
    }
}
