/*
 * Routes net-positions events to the flow scope's model. NetPositionDetails calls receiveMessage
 * and PositionDetails calls sendMessage, each with the event's account id, code and instrument
 * symbol.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions

import app.core.NetPositionsController

class NetPositionsEventHandler(private val coordinator: PositionsFlowCoordinator) :
    (NetPositionsController.Event) -> Unit {
    override fun invoke(event: NetPositionsController.Event) {
        when (event) {
            is NetPositionsController.Event.NetPositionDetails ->
                coordinator.scope
                    .model
                    .receiveMessage(
                        event.accountId, event.code,
                        event.instrumentSymbol
                    )
            is NetPositionsController.Event.PositionDetails ->
                coordinator.scope
                    .model
                    .sendMessage(
                        event.accountId, event.code,
                        event.instrumentSymbol
                    )
        }
    }
}
