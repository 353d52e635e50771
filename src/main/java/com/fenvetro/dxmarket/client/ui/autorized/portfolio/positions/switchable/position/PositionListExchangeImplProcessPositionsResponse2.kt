/*
 * Turns one PositionData into the PositionListItemState shown as a row in the position list.
 * Prices, P/L and size become display text, and the side colour and icon are chosen from the sign
 * of a value. It is a one-argument function object, so it can be passed anywhere a (PositionData)
 * -> PositionListItemState mapping is expected.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.position

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide
import app.core.DecimalValue
import app.core.PositionListItemState
import app.core.PositionData
import app.core.PositionsViewModel2
import app.core.PriceFormatter
import app.core.SideText
import app.core.formatSize
import app.core.toViewSide
import kotlin.jvm.internal.Lambda

class PositionListExchangeImplProcessPositionsResponse2(
    val exchange: PositionsViewModel2
) : Lambda<PositionListItemState>(1), (PositionData) -> PositionListItemState {

    /**
     * The open P/L side and the icon both come from selectBySign, with their three choices passed
     * in the same order (neutral, positive, negative). closeAvailable is set to true for every
     * item built here.
     */
    override fun invoke(position: PositionData): PositionListItemState = PositionListItemState(
        instrumentSymbol = position.instrument.symbol,
        // take profit and stop loss are only formatted when they hold a defined value
        takeProfitValue = if (position.takeProfit is DecimalValue) PriceFormatter.formatOrDash(position.takeProfit) else null,
        stopLossValue = if (position.stopLoss is DecimalValue) PriceFormatter.formatOrDash(position.stopLoss) else null,
        averagePrice = PriceFormatter.formatOrDash(position.price),
        accountId = position.accountId,
        accountCode = position.accountCode,
        positionCode = position.code,
        positionSide = position.side.toViewSide(),
        positionSize = formatSize(position.size),
        positionOpenPL = SideText(
            value = PriceFormatter.formatOrDash(position.fpl),
            side = PriceFormatter.selectBySign(
                position.fpl,
                ViewSide.Neutral,
                ViewSide.Positive,
                ViewSide.Negative
            )
        ),
        iconState = PriceFormatter.selectBySign(
            position.size,
            IconState.None,
            IconState.BullSmall,
            IconState.BearSmall
        ),
        positionData = position,
        closeAvailable = true
    )
}
