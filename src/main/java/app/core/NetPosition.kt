/*
 * Immutable UI model for one net position with its item states, side, size, open profit and loss
 * text and icon. Every field has a neutral default, so NetPosition() is a valid empty value.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide

data class NetPosition(
    val instrumentSymbol: String = "",
    val positionCounterText: String = "",
    val positionListItemStates: List<PositionListItemState> = emptyList(),
    val aggregatedId: Int = 0,
    val aggregatedCode: String = "",
    val positionCode: String = "",
    val positionSide: ViewSide = ViewSide.Neutral,
    val positionSize: Decimal2 = PriceFormatter.fromLong(0L),
    val positionOpenPL: SideText = SideText("", ViewSide.Neutral),
    val iconState: IconState = IconState.None
)
