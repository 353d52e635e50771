/*
 * Gathers the providers the positions flow needs into one object, delegating each interface to the
 * matching provider from InitialData. Settings, order data, login controller and positions
 * observables are read through on every access. The message source model and the positions model
 * are each built once, on first use, and then reused. The positions model combines the client, the
 * current order data and an error resolver built from the given resources.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions

import android.content.res.Resources
import app.core.AccountStatusChecker
import app.core.ErrorMessageResolver
import app.core.EventsScreenContract
import app.core.ExchangeMessageSource
import app.core.ExchangeProvider
import app.core.OrderDataProvider
import app.core.PositionsMessageSource
import app.core.PositionsModel
import app.core.PositionsObservables
import app.core.PositionsObservablesProvider
import app.core.PositionsProvider
import app.core.PositionsRepository
import app.core.SettingsProvider2

class PositionsFlowScope(initialData: InitialData, private val resources: Resources) : SettingsProvider2,
    OrderDataProvider,
    PositionsObservablesProvider, ExchangeProvider, PositionsProvider {

    private val userPreferencesModel: SettingsProvider2 = initialData.hasUserPreferencesModel
    private val selectedAccountModel: OrderDataProvider = initialData.hasSelectedAccountModel
    private val positionsObservablesProvider: PositionsObservablesProvider = initialData.hasPositionsObservables
    private val clientModel: ExchangeProvider = initialData.hasClientModel
    val toolbarExchange: EventsScreenContract = initialData.portfolioToolbarExchange
    /**
     * positionsObservables.isAvailable() is evaluated once, when model is first read.
     */
    private val modelProvider =
        lazy<ExchangeMessageSource> { PositionsMessageSource(positionsObservables.isAvailable()) }

    val model get() = modelProvider.value
    /**
     * Declared above positionsActionsProvider but reads it only when called, after construction
     * has set that field.
     */
    override fun getPositions() = positionsActionsProvider.value

    private val positionsActionsProvider =
        lazy<PositionsModel> {
            // getOrderData() is called once here, when the positions model is first built.
            AccountStatusChecker(
                client,
                getOrderData(),
                ErrorMessageResolver(resources),
                )
        }

    data class InitialData(
        val hasClientModel: ExchangeProvider,
        val hasUserPreferencesModel: SettingsProvider2,
        val hasSelectedAccountModel: OrderDataProvider,
        val portfolioToolbarExchange: EventsScreenContract,
        val hasPositionsObservables: PositionsObservablesProvider = object : PositionsObservablesProvider {
            /**
             * The client is read once, when InitialData is created with this default.
             */
            private val observables: PositionsObservables = PositionsRepository(hasClientModel.client)

            override val positionsObservables: PositionsObservables = observables
        }
    )

    override val positionsObservables: PositionsObservables
        get() = positionsObservablesProvider.positionsObservables
    override val loginController get() = clientModel.loginController

    override fun getOrderData() = selectedAccountModel.getOrderData()
    override val settings get() = userPreferencesModel.settings
}
