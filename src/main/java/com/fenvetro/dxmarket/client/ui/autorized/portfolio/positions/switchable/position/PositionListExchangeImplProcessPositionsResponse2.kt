package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.position

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide
import app.core.DefinedDecimal
import app.core.PositionListItemState
import app.core.PositionResponseItem
import app.core.PositionsViewModel
import app.core.PriceFormatter
import app.core.SideText
import app.core.formatSize
import app.core.toViewSide
import kotlin.jvm.internal.Lambda

/**
 * Maps one position response item to the list row state; the original item is kept as userData so
 * row clicks can hand it back.
 */
class PositionListExchangeImplProcessPositionsResponse2(
    val exchange: PositionsViewModel
) : Lambda<PositionListItemState>(1), (PositionResponseItem) -> PositionListItemState {

    /**
     * Profit and loss colour follows the sign of openPl, and the icon direction follows the sign
     * of positionSize: zero gives Neutral and None, positive gives Positive and BullSmall,
     * negative gives Negative and BearSmall.
     */
    override fun invoke(position: PositionResponseItem): PositionListItemState = PositionListItemState(
        symbolName = position.instrument.symbol,
        // take profit and stop loss are only formatted when they hold a defined value
        takeProfit = if (position.takeProfit is DefinedDecimal) PriceFormatter.formatOrDash(position.takeProfit) else null,
        stopLoss = if (position.stopLoss is DefinedDecimal) PriceFormatter.formatOrDash(position.stopLoss) else null,
        price = PriceFormatter.formatOrDash(position.averagePrice),
        accountId = position.accountId,
        accountCode = position.accountCode,
        positionCode = position.positionCode,
        side = position.positionSide.toViewSide(),
        size = position.positionSize.formatSize(),
        pl = SideText(
            text = PriceFormatter.formatOrDash(position.openPl),
            side = PriceFormatter.selectBySign(
                position.openPl,
                ViewSide.Neutral,
                ViewSide.Positive,
                ViewSide.Negative
            )
        ),
        iconStateDirection = PriceFormatter.selectBySign(
            position.positionSize,
            IconState.None,
            IconState.BullSmall,
            IconState.BearSmall
        ),
        userData = position,
        isClosing = true
    )
}
