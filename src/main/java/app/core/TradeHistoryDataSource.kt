/*
 * Turns a stream of periods into feed requests through combineFeeds, then maps each response's
 * trades to items and sorts them with TradeHistoryComparator. Each new period triggers a new
 * request; each answer replaces the whole list rather than adding to it.
 */
package app.core

import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModel.TradeHistoryItem
import com.fenvetro.mobile.dxplatform.api.trade.PositionEffectEnum
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryRequest
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryTO
import com.fenvetro.mobile.dxplatform.api.trade.TradeSideEnum
import com.fenvetro.pipestone.common.api.Decimal
import io.reactivex.Observable
import java.util.Date

/**
 * Reads the trade history feed: each period asks the server for the trades between its dates, and
 * each answer comes back as rows, newest first. The server's trades carry no P/L or commission.
 */
class TradeHistoryDataSource(client: PipestoneClient) : FeedCombiner(client) {

    fun tradeHistory(period: Observable<TradeHistoryPeriod>): Observable<List<TradeHistoryItem>> =
        combineFeeds(
            TradeHistoryType.INSTANCE,
            period.distinctUntilChanged().map {
                // distinctUntilChanged drops a period equal to the one before, so repeating a
                // period sends no second request; equality is TradeHistoryPeriod's own.
                TradeHistoryRequest().apply {
                    timeFrom = it.startDate.time
                    timeTo = it.endDate.time
                }
            }
        ).map { response -> response.result.map(::toItem).sortedWith(TradeHistoryComparator()) }

    /**
     * precision is taken from each trade's price, so rows may show different numbers of decimals.
     */
    private fun toItem(trade: TradeHistoryTO) = TradeHistoryItem(
        id = trade.tradeId,
        symbol = trade.symbol,
        tradeSide = when (trade.side) {
            // Three buy sides map to OrderBuy and three sell sides to OrderSell; any other value,
            // null included, becomes Undefined.
            TradeSideEnum.BUY, TradeSideEnum.BUY_TO_OPEN, TradeSideEnum.BUY_TO_COVER -> TradeSide.OrderBuy
            TradeSideEnum.SELL, TradeSideEnum.SELL_SHORT, TradeSideEnum.SELL_TO_CLOSE -> TradeSide.OrderSell
            else -> TradeSide.Undefined
        },
        size = fromLong(trade.quantity),
        pl = NotAvailableAmount,
        commission = NotAvailableAmount,
        tradePrice = trade.price,
        precision = Decimal.decimalPlaces(trade.price),
        orderId = trade.orderId,
        positionEffect = when (trade.positionEffect) {
            // Any effect other than OPEN or CLOSE, null included, becomes Undefined.
            PositionEffectEnum.OPEN -> PositionEffect.Opening
            PositionEffectEnum.CLOSE -> PositionEffect.Closing
            else -> PositionEffect.Undefined
        },
        time = Date(trade.time)
    )
}
