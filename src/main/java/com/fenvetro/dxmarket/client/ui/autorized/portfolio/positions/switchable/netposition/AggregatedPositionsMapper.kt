/*
 * Turns one AggregatedPositionData into the expandable list's group ViewState. Its children are
 * one PositionListItemState per entry in positionsList, kept in list order. The group carries the
 * aggregate's own symbol, side, size and fpl, plus its child count as text. Three positions give
 * "3", and an empty list gives "0" and no children.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.netposition

import app.core.AggregatedPositionData
import app.core.DecimalValue
import app.core.PositionListItemState
import app.core.PositionViewHolder
import app.core.PriceFormatter
import app.core.SideText
import app.core.formatSize
import app.core.toViewSide
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

class AggregatedPositionsMapper : (Any?) -> Any? {
    override fun invoke(obj: Any?): Any? {
        val bundle = obj as AggregatedPositionData
        val _positionsList = bundle.positionsList
        val list = ArrayList<PositionListItemState>(_positionsList.size)
        val positionViewHolder = bundle
        for (position in _positionsList) {
            // takeProfit and stopLoss become null unless they are DecimalValue. The fpl side and
            // the size icon come from selectBySign with neutral, positive and negative choices,
            // and children use the large bull and bear icons.
            list.add(PositionListItemState(position.instrument.symbol,
                    if (position.takeProfit is DecimalValue) PriceFormatter.formatOrDash(position.takeProfit) else null,
                    if (position.stopLoss is DecimalValue) PriceFormatter.formatOrDash(position.stopLoss) else null,
                    PriceFormatter.formatOrDash(position.price),
                    position.accountId,
                    position.accountCode,
                    position.code,
                    position.side.toViewSide(),
                    formatSize(position.size),
                    SideText(PriceFormatter.formatOrDash(position.fpl),
                            PriceFormatter.selectBySign(position.fpl, ViewSide.Neutral, ViewSide.Positive, ViewSide.Negative)),
                    PriceFormatter.selectBySign(position.size, IconState.None, IconState.BullLarge, IconState.BearLarge),
                    position,
                    true))
        }
        // The group row reuses the same fields but passes the small bull and bear icons.
        return PositionViewHolder.ViewState(positionViewHolder.symbol, positionViewHolder.positionsList.size.toString(), list, positionViewHolder.accountId, positionViewHolder.accountCode, positionViewHolder.code, positionViewHolder.side.toViewSide(), formatSize(positionViewHolder.size), SideText(PriceFormatter.formatOrDash(positionViewHolder.fpl),
                PriceFormatter.selectBySign(positionViewHolder.fpl, ViewSide.Neutral, ViewSide.Positive, ViewSide.Negative)), PriceFormatter.selectBySign(positionViewHolder.size, IconState.None, IconState.BullSmall, IconState.BearSmall))
    }

    companion object {
        /**
         * A single shared instance; the mapper keeps no state between calls.
         */
        val INSTANCE = AggregatedPositionsMapper()
    }
}
