/*
 * Gathers the positions data and actions for the switchable list flow. The two provider interfaces
 * are delegated to members of InitialData, and the model and exchanges are built lazily on first
 * use. Both list exchanges share one header exchange and one selectedPosition relay. A close
 * request from either list stores the position in the relay and then calls model.closeDialog.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable

import app.core.EventsScreenContract
import app.core.NetPositionListExchange
import app.core.NetPositionsController
import app.core.PositionData
import app.core.PositionsViewModel2
import app.core.PositionNetHeaderExchange
import app.core.PositionNetHeaderExchangeImpl
import app.core.PositionsProvider
import app.core.PositionsObservablesProvider
import app.core.PositionsViewModel
import app.core.SelectedPositionRelay

class SwitchablePositionListFlowScope(
    initialData: InitialData
): PositionsObservablesProvider by initialData.positionsObservables, PositionsProvider by initialData.positionsActions {

    data class InitialData(
        val positionsObservables: PositionsObservablesProvider,
        val positionsActions: PositionsProvider,
        val portfolioToolbarExchange: EventsScreenContract
    )

    /**
     * Built on first access, which also builds the shared header exchange and the model it refers
     * to.
     */
    val positionListExchange: PositionsViewModel2 by lazy {
        PositionsViewModel2(
            this@SwitchablePositionListFlowScope.positionsObservables.getWatchlists(),
            this@SwitchablePositionListFlowScope.portfolioToolbarExchange,
            this@SwitchablePositionListFlowScope.positionNetHeaderExchange,
            this@SwitchablePositionListFlowScope.model::openPositionDetails
        ) {
            // The relay is filled before closeDialog runs, so anything that reads it in response
            // already sees the chosen position.
            selectedPosition.accept(it)
            model.closeDialog()
        }
    }

    val netPositionListExchange: NetPositionListExchange by lazy {
        NetPositionListExchange(
            this@SwitchablePositionListFlowScope.positionsObservables.getPositions(),
            this@SwitchablePositionListFlowScope.positionNetHeaderExchange,
            this@SwitchablePositionListFlowScope.model::openNetPositionDetails,
            this@SwitchablePositionListFlowScope.model::openPositionDetails,
            onCloseRequest = {
                selectedPosition.accept(it)
                model.closeDialog()
            }
        )
    }

    /**
     * One instance is shared by both list exchanges, and a dismiss request from the header goes to
     * model.dismiss.
     */
    private val positionNetHeaderExchange: PositionNetHeaderExchange by lazy {
        PositionNetHeaderExchangeImpl(
            sourceStream = positionsObservables.getPositions(),
            onDismissRequest = { model.dismiss() }
        )
    }

    val selectedPosition = SelectedPositionRelay<PositionData>()

    val portfolioToolbarExchange = initialData.portfolioToolbarExchange

    /**
     * Reads the view-mode state from portfolioToolbarExchange, which is assigned during
     * construction and so is set before any lazy value here can be evaluated.
     */
    val model: NetPositionsController by lazy {
        PositionsViewModel(
            watchlistStateSource = this.portfolioToolbarExchange.getPositionsViewMode().state,
            positionSource = positionsObservables.getPositions()
        )
    }

}
