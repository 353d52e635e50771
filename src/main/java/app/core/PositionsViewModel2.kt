/*
 * Feeds the positions list: each emitted list of positions is mapped item by item into list item
 * states, using a mapper built around this view model. Item clicks go to the constructor
 * callbacks. The toolbar and net header exchanges are passed through unchanged as sourceData and
 * itemsHolder.
 */
package app.core

import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.position.PositionListExchangeImplProcessPositionsResponse2
import io.reactivex.Observable

/**
 * Item clicks are routed by kind: closePosition sends the position data, and openPositionDetails sends the account,
 * position code and symbol.
 */
class PositionsViewModel2(
    positionsData: Observable<List<PositionData>>,
    val portfolioToolbarExchange: EventsScreenContract,
    val positionNetHeaderExchange: PositionNetHeaderExchange,
    val onPositionClickCallback: Function3<Int, String, String, Unit>,
    val onClosePositionCallback: Function1<PositionData, Unit>
) : PositionListSource {

    override val itemsStream: Observable<List<PositionListItemState>> =
        positionsData.map { positions -> positions.map(PositionListExchangeImplProcessPositionsResponse2(this)) }

    override val sourceData: EventsScreenContract
        get() = portfolioToolbarExchange

    override fun closePosition(position: PositionListItemState) {
        onClosePositionCallback.invoke(position.positionData)
    }

    override fun openPositionDetails(position: PositionListItemState) {
        onPositionClickCallback.invoke(position.accountId, position.positionCode, position.instrumentSymbol)
    }

    override val itemsHolder: PositionNetHeaderExchange
        get() = positionNetHeaderExchange
}
