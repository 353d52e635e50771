/*
 * Holds one symbol's position on an account: its size and fpl totals, plus the PositionData
 * entries listed with them.
 */
package app.core

import com.fenvetro.dxmarket.client.transport.positions.Side

data class AggregatedPositionData(
    val symbol: String,
    val accountId: Int,
    val accountCode: String,
    val code: String,
    val size: Decimal2,
    val fpl: Decimal2,
    val positionsList: List<PositionData>
) {
    /**
     * side is computed once at construction from size alone, not from positionsList.
     */
    val side = size.selectBySign(Side.NEUTRAL, Side.BUY, Side.SELL)

    companion object {
        // Placeholder with empty strings, account id 0, NotAvailableAmount for both amounts and no
        // positions.
        val NO_DATA = AggregatedPositionData("", 0, "", "", NotAvailableAmount, NotAvailableAmount, emptyList())
    }

}
