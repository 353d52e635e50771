/*
 * Bundles the dependencies of the orders flow. Order data, actions and the account provider are
 * delegated directly to the matching InitialData parts, settings are read through the user
 * preferences model, and the toolbar exchange is exposed as given.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order

import app.core.AggregatedPositionsState
import app.core.EventsScreenContract
import app.core.HasOrderActions
import app.core.HasOrderData
import app.core.OrderDataProvider
import app.core.OrderDetailsStore
import app.core.SettingsProvider2
import app.core.ValueProvider2

class OrdersFlowScope(initialData: InitialData) : SettingsProvider2, OrderDataProvider by initialData.hasSelectedAccountModel, HasOrderActions by initialData.hasOrderActions,HasOrderData by initialData.hasOrderData {
    data class InitialData(
        val hasUserPreferencesModel: SettingsProvider2,
        val hasSelectedAccountModel: OrderDataProvider,
        val portfolioToolbarExchange: EventsScreenContract,
        val hasOrderData: HasOrderData,
        val hasOrderActions: HasOrderActions
    )

    private val hasUserPreferencesModel: SettingsProvider2 = initialData.hasUserPreferencesModel
    val portfolioToolbarExchange: EventsScreenContract =
        initialData.portfolioToolbarExchange

    /**
     * Lazy, so the route is not read until the model is first used.
     */
    val model: OrderDetailsStore by lazy {
        AggregatedPositionsState(route.ordersLoaded())
    }

    /**
     * A getter, so each read asks the preferences model again instead of keeping a copy.
     */
    override val settings: ValueProvider2 get() = hasUserPreferencesModel.settings
}
