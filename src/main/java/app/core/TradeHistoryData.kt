package app.core

import com.fenvetro.aurora.mobile.apollo.transport.tradehistory.PositionEffectData
import com.fenvetro.aurora.mobile.apollo.transport.tradehistory.TradeSideData
import java.util.Date
import java.util.UUID

/**
 * Representation of single trade in history
 */
data class TradeHistoryData(
    val id: UUID = UUID.randomUUID(),
    val dateTimeCreated: Date,
    val tradeId: Int,
    val accountId: Int,
    val orderChainId: Int,
    val symbol: String,
    val tradeCode: String,
    val tradeSide: TradeSideData,
    val positionEffect: PositionEffectData,
    val quantity: Amount,
    val fillPrice: Amount,
    val fullCost: Amount,
    val fullCostCurrency: CurrencyData,
    val commission: Amount,
    val commissionCurrency: CurrencyData,
    val settledPl: Amount,
    val settledPlPips: Amount,
    val instrument: OrderInfo,
    val size: Amount
) {
}
