/*
 * Converts one aggregated position and the positions inside it into the NetPosition view state for
 * the net-positions widget. Each inner position becomes a row state with formatted prices, side,
 * size, open P/L and a large bull or bear icon. The aggregate gets the same treatment, with small
 * icons and a counter of its positions. PriceFormatter handles all formatting and sign-based
 * choices, so the header and the rows style values the same way.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions

import app.core.AggregatedPositionData
import app.core.DecimalValue
import app.core.NetPosition
import app.core.PositionListItemState
import app.core.PriceFormatter
import app.core.SideText
import app.core.formatSize
import app.core.toViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

/**
 * As a function type, the object can be passed wherever an (AggregatedPositionData) -> NetPosition
 * is expected, or called like a function.
 */
object AggregatedPositionsMapper : (AggregatedPositionData) -> NetPosition {
    override fun invoke(aggregatedPosition: AggregatedPositionData): NetPosition {
        // Take profit and stop loss are kept only when they are DecimalValue instances. Any other
        // value, null included, leaves the field null, and the row then omits that part of its
        // SL/TP label. Colour and icon are chosen by the sign of fpl and size, with the neutral,
        // positive and negative options passed in that order.
        val positionListItems = aggregatedPosition.positionsList.map { position ->
            PositionListItemState(
                    instrumentSymbol = position.instrument.symbol,
                    takeProfitValue = (position.takeProfit as? DecimalValue)?.let(PriceFormatter::formatOrDash),
                    stopLossValue = (position.stopLoss as? DecimalValue)?.let(PriceFormatter::formatOrDash),
                    averagePrice = PriceFormatter.formatOrDash(position.price),
                    accountId = position.accountId,
                    accountCode = position.accountCode,
                    positionCode = position.code,
                    positionSide = position.side.toViewSide(),
                    positionSize = formatSize(position.size),
                    positionOpenPL = SideText(
                            value = PriceFormatter.formatOrDash(position.fpl),
                            side = PriceFormatter.selectBySign(position.fpl, ViewSide.Neutral, ViewSide.Positive, ViewSide.Negative)
                    ),
                    iconState = PriceFormatter.selectBySign(
                            position.size, IconState.None, IconState.BullLarge, IconState.BearLarge
                    ),
                    positionData = position,
                    closeAvailable = true
            )
        }

        // The counter is the number of inner positions as text, so three positions give "3". The
        // aggregate's size is passed on unformatted, unlike the rows.
        return NetPosition(
                instrumentSymbol = aggregatedPosition.symbol,
                positionCounterText = aggregatedPosition.positionsList.size.toString(),
                positionListItemStates = positionListItems,
                aggregatedId = aggregatedPosition.accountId,
                aggregatedCode = aggregatedPosition.accountCode,
                positionCode = aggregatedPosition.code,
                positionSide = aggregatedPosition.side.toViewSide(),
                positionSize = aggregatedPosition.size,
                positionOpenPL = SideText(
                        value = PriceFormatter.formatOrDash(aggregatedPosition.fpl),
                        side = PriceFormatter.selectBySign(aggregatedPosition.fpl, ViewSide.Neutral, ViewSide.Positive, ViewSide.Negative)
                ),
                iconState = PriceFormatter.selectBySign(
                        aggregatedPosition.size, IconState.None, IconState.BullSmall, IconState.BearSmall
                )
        )
    }
}
