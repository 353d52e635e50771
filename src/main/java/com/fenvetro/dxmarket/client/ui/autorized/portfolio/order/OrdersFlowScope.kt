package com.fenvetro.dxmarket.client.ui.autorized.portfolio.order

import app.core.AggregatedPositionsState
import core.ConfirmationState
import app.core.EventsScreenContract
import core.HasOrderActions
import core.HasOrderData
import app.core.OrderDataProvider
import core.SettingsProvider
import core.ValueProvider

/**
 * Order data, actions and account lookups are delegated to the matching InitialData members.
 */
class OrdersFlowScope(initialData: InitialData) : SettingsProvider, OrderDataProvider by initialData.hasSelectedAccountModel, HasOrderActions by initialData.hasOrderActions,HasOrderData by initialData.hasOrderData {
    data class InitialData(
        val hasUserPreferencesModel: SettingsProvider,
        val hasSelectedAccountModel: OrderDataProvider,
        val portfolioToolbarExchange: EventsScreenContract,
        val hasOrderData: HasOrderData,
        val hasOrderActions: HasOrderActions
    )

    private val hasUserPreferencesModel: SettingsProvider = initialData.hasUserPreferencesModel
    val portfolioToolbarExchange: EventsScreenContract =
        initialData.portfolioToolbarExchange

    /**
     * Lazy, so orderSource is not read until the model is first used.
     */
    val model: ConfirmationState by lazy {
        AggregatedPositionsState(orderSource().orders())
    }

    override fun getSettings(): ValueProvider = hasUserPreferencesModel.getSettings()
}
