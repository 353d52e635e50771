/*
 * Dependency scope for the search flow. It implements five provider interfaces by forwarding each
 * member to the matching provider in InitialData. It also lazily builds the search view model, the
 * flow's SearchModel and the search exchange that connects them. Because the exchange holds a
 * bound reference to the model, building the exchange also creates the model.
 */
package com.fenvetro.dxmarket.client.ui.autorized.search

import android.content.Context
import com.fenvetro.dxmarket.client.ui.autorized.search.base.SearchInstrumentExchangeImpl
import app.core.ContextProvider
import app.core.ExchangeProvider
import app.core.createLazy
import app.core.LoginController
import app.core.SelectedAccount
import app.core.OrderDataProvider
import app.core.InstrumentSearch
import app.core.SearchInstrumentViewModel
import app.core.SearchModel
import app.core.SettingsProvider2
import app.core.SourceProvider
import app.core.ValueSource

class SearchFlowScope(
    initialData: InitialData
) : ExchangeProvider, SourceProvider, SettingsProvider2, ContextProvider, OrderDataProvider {

    private val clientModel = initialData.hasClientModel
    private val searchObservables = initialData.hasSearchModelObservables
    private val userPreferences = initialData.hasSettings
    private val contextProvider = initialData.hasContextModel
    private val selectedAccount = initialData.hasSelectedAccountModel

    private val searchInstrumentModel: Lazy<InstrumentSearch> = createLazy {
        // provide() is this scope's own override, so the view model gets the source from the
        // search observables provider.
        SearchInstrumentViewModel(provide())
    }

    /**
     * The model is created by SearchFlowScopeModel2 on first access, and the same instance is
     * returned afterwards.
     */
    val model: Lazy<SearchModel> = createLazy(SearchFlowScopeModel2)

    val searchExchange = createLazy {
        // Building the exchange reads searchInstrumentModel.value and model.value immediately, so
        // both are created at this point.
        SearchInstrumentExchangeImpl(
            searchInstrumentModel = searchInstrumentModel.value,
            instrumentClickListener = model.value::openInstrumentDetails
        )
    }

    /**
     * Each field is typed by the interface this scope forwards to, so any implementation of that
     * interface can be supplied.
     */
    data class InitialData(
        val hasSearchModelObservables: SourceProvider,
        val hasClientModel: ExchangeProvider,
        val hasSettings: SettingsProvider2,
        val hasContextModel: ContextProvider,
        val hasSelectedAccountModel: OrderDataProvider
    )

    override fun provide() = searchObservables.provide()

    override val client
        get() = clientModel.client

    override val loginController: LoginController
        get() = clientModel.loginController

    override fun getOrderData(): SelectedAccount = selectedAccount.getOrderData()

    override val settings
        get() = userPreferences.settings

    override val context: Context
        get() = contextProvider.context
}
