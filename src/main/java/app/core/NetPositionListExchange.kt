/*
 * Maps aggregated positions to group view states and turns taps into calls of the callbacks given
 * at construction, each with the account id, position code and instrument symbol; a long press
 * asks to close the position. The net P/L header exchange is passed through untouched.
 */
package app.core

import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.netposition.AggregatedPositionsMapper
import io.reactivex.Observable

/**
 * The net position list: one group per instrument with its positions as children, the net P/L
 * header, and where taps on a group, a child or a long press on a child lead.
 */
class NetPositionListExchange(
    positions: Observable<List<AggregatedPositionData>>,
    private val headerExchange: PositionNetHeaderExchange,
    private val onGroupClickCallback: (Int, String, String) -> Unit,
    private val onChildClickCallback: (Int, String, String) -> Unit,
    private val onCloseRequest: (PositionData) -> Unit
) {

    /**
     * Each emitted list becomes a new list of view states, one per aggregated position, in the
     * same order.
     */
    private val groups: Observable<List<PositionViewHolder.ViewState>> = positions
        .map { list -> list.map { AggregatedPositionsMapper.INSTANCE(it) as PositionViewHolder.ViewState } }

    fun aggregatedPositions(): Observable<List<PositionViewHolder.ViewState>> = groups

    fun portfolioState(): PositionNetHeaderExchange = headerExchange

    fun onGroupClick(group: PositionViewHolder.ViewState) {
        onGroupClickCallback(group.accountId, group.positionCode, group.instrumentSymbol)
    }

    fun onChildClick(position: PositionListItemState) {
        onChildClickCallback(position.accountId, position.positionCode, position.instrumentSymbol)
    }

    fun onChildLongClick(position: PositionListItemState) {
        onCloseRequest(position.positionData)
    }
}
