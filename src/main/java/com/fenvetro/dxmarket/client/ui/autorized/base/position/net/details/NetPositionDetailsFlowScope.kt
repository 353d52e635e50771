/*
 * Assembles the dependencies for one net position details flow: the client, context and position
 * observables are delegated to the supplied InitialData, while the data holders and the presenter
 * are created lazily, once per scope.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details

import app.core.App
import app.core.ExchangeProvider
import app.core.HasContext
import app.core.HasPositionsObservables
import app.core.PositionDetailsPresenter
import app.core.PositionDetailsView
import app.core.NetPositionsDataHolder
import com.fenvetro.dxmarket.client.util.AccountModelDataHolder

class NetPositionDetailsFlowScope(
    initialData: InitialData,
    val positionId: Int,
    val code: String,
    val instrumentSymbol: String,
) : ExchangeProvider by initialData.hasClient,
    HasContext by initialData.hasContext,
    HasPositionsObservables by initialData.hasPositionsObservables {

    data class InitialData(
        val hasClient: ExchangeProvider,
        val hasContext: HasContext,
        val hasPositionsObservables: HasPositionsObservables,
    )

    /**
     * With LazyThreadSafetyMode.NONE, first access should come from a single thread. The cast
     * fails with a ClassCastException unless the context is the App instance.
     */
    val accountModelDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        AccountModelDataHolder(context as App)
    }

    val netPositionsDataHolder by lazy(LazyThreadSafetyMode.NONE) {
        NetPositionsDataHolder(context as App)
    }

    /**
     * Uses the default synchronized lazy, so the presenter is built only once even if first
     * reached from several threads.
     */
    val model: PositionDetailsView by lazy {
        with(this) {
            PositionDetailsPresenter(positionId, code, instrumentSymbol, positionsObservables)
        }
    }
}
