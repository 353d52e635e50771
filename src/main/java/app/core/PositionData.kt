package app.core

import com.fenvetro.dxmarket.client.transport.positions.Side

/**
 * One open position as the positions feed sends it, with its amounts decoded (see
 * [PositionTO.toPosition][toPosition]).
 */
data class PositionData(
    val instrument: OrderInfo,
    val price: Amount,
    val accountId: Int,
    val accountCode: String,
    val code: String,
    val size: Amount,
    val fpl: Amount,
    val lastChangeTime: Long,
    val takeProfit: Amount,
    val stopLoss: Amount
) {
    /**
     * Zero size maps to NEUTRAL, positive to BUY, negative to SELL.
     */
    val side = size.selectBySign(Side.NEUTRAL, Side.BUY, Side.SELL)
}
