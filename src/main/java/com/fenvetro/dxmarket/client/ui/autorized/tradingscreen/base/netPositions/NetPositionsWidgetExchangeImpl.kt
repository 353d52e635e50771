/*
 * Adapts a stream of aggregated positions and a set of action callbacks to the CashAccountProvider
 * the widget uses. Each emitted list is narrowed to the entry whose symbol equals instrumentSymbol
 * and mapped into a NetPosition. Row actions are forwarded to the close and select callbacks with
 * the fields taken from the row state.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions

import app.core.AggregatedPositionData
import app.core.CashAccountProvider
import app.core.NetPosition
import app.core.PortfolioState
import app.core.PositionData
import app.core.PositionListItemState
import app.core.SelectedAccount
import app.core.ViewStateHolder
import com.fenvetro.dxmarket.client.transport.accounts.CashType
import io.reactivex.Observable

class NetPositionsWidgetExchangeImpl(
        netPositionsData: Observable<List<AggregatedPositionData>>,
        val instrumentSymbol: String,
        private val selectedAccountModel: SelectedAccount,
        private val onPositionAction: (Int, String, String) -> Unit,
        private val onPositionClose: (Int, String, String) -> Unit,
        private val onPositionSelected: (PositionData) -> Unit
) : CashAccountProvider {

    /**
     * Created on the first getAccount call and reused afterwards, so the widget always receives
     * the same state holder.
     */
    private val expandCollapseExchange = lazy { ViewStateHolder() }
    private val accountState: PortfolioState get() = expandCollapseExchange.value

    override val balanceUpdates: Observable<NetPosition> =
            netPositionsData.map { processAggregatedPositionsResponse(it) }

    override val cashType: CashType
        get() = selectedAccountModel.getCashType()

    override fun removeListener(item: PositionListItemState) = onPositionClose(item.accountId, item.positionCode, item.instrumentSymbol)

    override fun addListener(item: PositionListItemState) = onPositionSelected.invoke(item.positionData)

    override fun getAccount(): PortfolioState = accountState

    /**
     * first throws NoSuchElementException when no entry matches instrumentSymbol, and that reaches
     * balanceUpdates subscribers as an error.
     */
    private fun processAggregatedPositionsResponse(data: List<AggregatedPositionData>): NetPosition =
            AggregatedPositionsMapper(data.first { it.symbol == instrumentSymbol })
}
