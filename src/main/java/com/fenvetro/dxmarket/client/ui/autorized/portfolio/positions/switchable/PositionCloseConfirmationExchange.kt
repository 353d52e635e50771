/*
 * A two-argument function that forwards the symbol and optional code to closePosition on the
 * scope's positions and returns that call's action stream.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable

import app.core.PositionsModel
import io.reactivex.Observable

class PositionCloseConfirmationExchange(
    private val scope: SwitchablePositionListFlowScope
): (String, String?) -> Observable<PositionsModel.ClosePositionAction> {

    override fun invoke(symbol: String, code: String?): Observable<PositionsModel.ClosePositionAction> =
        scope.getPositions().closePosition(symbol, code)
}
