package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable

import app.core.PositionsModel
import io.reactivex.Observable

class PositionCloseAllConfirmationExchange(
    private val model: PositionsModel
): () -> Observable<*> {

    /**
     * Delegates to the model; callers subscribe to trigger and observe the close.
     */
    override fun invoke(): Observable<*> =
        model.observeState()
}
