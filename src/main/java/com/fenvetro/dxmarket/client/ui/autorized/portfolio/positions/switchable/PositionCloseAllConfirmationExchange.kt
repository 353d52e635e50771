/*
 * Wraps the positions model as a no-argument function that returns the model's observeState stream
 * as close-position actions.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable

import app.core.PositionsModel
import io.reactivex.Observable

class PositionCloseAllConfirmationExchange(
    private val model: PositionsModel
): () -> Observable<PositionsModel.ClosePositionAction> {

    override fun invoke(): Observable<PositionsModel.ClosePositionAction> =
        model.observeState()
}
