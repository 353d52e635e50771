/*
 * Supplies a portfolio list of orders by combining the order stream and the size decimal places
 * stream into lists of OrderBatch. The companion's map turns one order into display content. Item
 * callbacks are forwarded to the two lambdas passed to the constructor, and the toolbar exchange
 * is returned unchanged.
 */
package app.core

import io.reactivex.functions.BiFunction
import kotlin.Unit
import com.fenvetro.dxmarket.client.transport.orders.OrderExpirationType
import com.fenvetro.dxmarket.client.transport.orders.OrderType
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewExpiration
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.base.OrderViewType
import io.reactivex.Observable

class OrderListViewModel(
    val portfolioToolbarExchange: EventsScreenContract,
    orderData: Observable<List<OrderData>>,
    orderDecimalPlaces: Observable<String>,
    val onItemSelected: (OrderBatch) -> Unit,
    val onItemEdit: (OrderBatch) -> Unit
): PortfolioDataSource {
    override fun getPortfolioExchange(): EventsScreenContract {
        return portfolioToolbarExchange
    }

    /**
     * combineLatest emits nothing until both sources have emitted once, and after that it
     * recombines the latest pair whenever either source changes; the combiner is cast unchecked to
     * the needed BiFunction type.
     */
    override val positionsState: Observable<List<OrderBatch>> =
            Observable.combineLatest(orderData, orderDecimalPlaces, CombinerFunction.ORDERS as BiFunction<List<OrderData>, String, List<OrderBatch>>)

    override fun onItemAdded(item: OrderBatch) {
        // Added items are routed to the edit callback.
        onItemEdit.invoke(item)
    }

    override fun onItemRemoved(item: OrderBatch) {
        // Removed items are routed to the selection callback.
        onItemSelected.invoke(item)
    }

    companion object {
        /**
         * Builds row content from one order, formatting the raw size with the given decimal places
         * and the instrument's currency flag, and mapping each enum to its view counterpart.
         */
        fun map(source: OrderData, orderSizeDecimalPlaces: String): OrderListItemContent {
            // Icon and side both come from the sign of size, and two of the three side cases give
            // Buy. Price is always formatted, while stop loss and take profit are formatted only
            // when they are DecimalValue and are null otherwise.
            return OrderListItemContent(
                    accountId = source.accountId,
                    iconState = PriceFormatter.selectBySign(source.size,
                            IconState.None, IconState.BullSmall, IconState.BearSmall),
                    orderId = source.orderId,
                    orderGroupId = source.orderGroupId,
                    symbol = source.instrument.symbol,
                    orderViewSide = PriceFormatter.selectBySign(source.size,
                            OrderViewSide.Buy, OrderViewSide.Buy, OrderViewSide.Sell),
                    formattedQty = TradingFormatUtils.formatQuantity(source.size, orderSizeDecimalPlaces, source.instrument.qtyInCurrency),
                    type = source.type.let { orderType ->
                        when (orderType) {
                            // Only STOP, MARKET and LIMIT have view types; any other order type
                            // becomes UNDEFINED.
                            OrderType.STOP -> OrderViewType.STOP
                            OrderType.MARKET -> OrderViewType.MARKET
                            OrderType.LIMIT -> OrderViewType.LIMIT
                            else -> OrderViewType.UNDEFINED
                        }
                    },
                    expiration = source.expiration.let {
                        when (it) {
                            // Each listed expiration maps to the view value of the same name, and
                            // anything else becomes UNDEFINED.
                            OrderExpirationType.DAY -> OrderViewExpiration.DAY
                            OrderExpirationType.GTC -> OrderViewExpiration.GTC
                            OrderExpirationType.IOC -> OrderViewExpiration.IOC
                            OrderExpirationType.FOK -> OrderViewExpiration.FOK
                            OrderExpirationType.GTD -> OrderViewExpiration.GTD
                            OrderExpirationType.SESSION -> OrderViewExpiration.SESSION
                            OrderExpirationType.FAK -> OrderViewExpiration.FAK
                            OrderExpirationType.CONDITIONAL -> OrderViewExpiration.CONDITIONAL
                            OrderExpirationType.KEEP_REMAINDER -> OrderViewExpiration.KEEP_REMAINDER
                            else -> OrderViewExpiration.UNDEFINED
                        }
                    },
                    price = source.price.formatOrDash(),
                    slPrice = if (source.stopLoss is DecimalValue) source.stopLoss.formatOrDash() else null,
                    tpPrice = if (source.takeProfit is DecimalValue) source.takeProfit.formatOrDash() else null,
                    changedTime = source.time
            )
        }
    }
}
