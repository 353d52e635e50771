/*
 * Wires the watchlist flow's dependencies: eight provider interfaces are forwarded by delegation
 * to the objects in InitialData, and the scope's own collaborators are built lazily on first
 * access. The add-instrument exchange shares a search view model and a pending-changes buffer over
 * the watchlist model, while the account-cards exchange joins order data states, a revaluation
 * holder and a removal callback into the edit model.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist

import app.core.AccountCashBalanceModel
import app.core.AccountsByCurrencyRequest
import app.core.ContextProvider
import app.core.DataSourceProvider
import app.core.ExchangeProvider
import app.core.HasRateSource
import app.core.HasUserPreferencesModel
import app.core.HasWatchlistObservables
import app.core.InstrumentSearchRepository
import app.core.OrderDataProvider
import app.core.PendingChangesBuffer
import app.core.ReevaluationHolder
import app.core.SearchInstrumentViewModel
import app.core.SearchObservables
import app.core.SourceProvider
import app.core.WatchlistEditContract
import app.core.WatchlistEditRelay
import app.core.WatchlistRowProvider
import app.core.WatchlistSortingController
import app.core.WatchlistSortingPreferences
import app.core.requireValues
import com.fenvetro.dxmarket.client.ui.autorized.menu.account.AccountCardsExchangeImpl1
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentExchangeImpl

/**
 * HasRateSource is the only interface implemented here rather than delegated, and its rateSource
 * is the lazily built sorting preferences.
 */
class WatchlistFlowScope(initialData: InitialData) : ExchangeProvider by initialData.hasClientModel,
    SourceProvider by initialData.hasSettingsModel,
    ContextProvider by initialData.hasContextModel, WatchlistRowProvider by initialData.hasWatchlistModel,
    DataSourceProvider by initialData.hasWatchlistModelActions,
    HasWatchlistObservables by initialData.hasWatchlistModelObservables,
    HasUserPreferencesModel by initialData.hasSettings,
    OrderDataProvider by initialData.hasSelectedAccountModel, HasRateSource {

    data class InitialData(
        val hasClientModel: ExchangeProvider,
        val hasSelectedAccountModel: OrderDataProvider,
        val hasWatchlistModel: WatchlistRowProvider,
        val hasWatchlistModelObservables: HasWatchlistObservables,
        val hasWatchlistModelActions: DataSourceProvider,
        val hasSettings: HasUserPreferencesModel,
        val hasContextModel: ContextProvider,
    ) {
        // Built from the client model; not part of equals/hashCode/toString.
        val hasSettingsModel: SourceProvider =
            SearchObservables(InstrumentSearchRepository(hasClientModel.client))
    }

    /**
     * Lazy so that the settings are read on first rateSource read, not at construction. The !!
     * throws if there are no current settings at that point.
     */
    private val watchlistPreferences by lazy {
        val userName = settings.primary!!.userName().get()
        WatchlistSortingPreferences(context, userName)
    }

    private val addInstrumentModel by lazy {
        PendingChangesBuffer(watchlistModel)
    }

    private val searchInstrumentModel by lazy {
        SearchInstrumentViewModel(provide())
    }

    /**
     * Exposed as the Lazy itself rather than as a delegated property, so callers read .value, and
     * getWatchlists() is called once, on that first read.
     */
    val addInstrumentExchange = lazy {
        AddInstrumentExchangeImpl(
            watchlistModel.getWatchlists(),
            searchInstrumentModel,
            addInstrumentModel
        )
    }

    /**
     * The removal callback looks up model only when a symbol is removed, so building this exchange
     * does not create the edit relay; order data states are read once, on the first .value.
     */
    val accountCardsExchange = lazy {
        AccountCashBalanceModel(
            getOrderData().states.requireValues(),
            revaluationModel,
            AccountCardsExchangeImpl1,
            { symbol -> model.onItemRemoved(symbol) }
        )
    }

    /**
     * The primary settings are passed as a property reference, so the holder reads it when it needs it
     * rather than once here.
     */
    private val revaluationModel by lazy {
        ReevaluationHolder(AccountsByCurrencyRequest(client), settings::primary)
    }

    private val modelLazy = lazy {
        WatchlistEditRelay()
    }

    /**
     * Every read returns the single relay held by modelLazy, so the account-cards callback and
     * outside callers act on the same instance.
     */
    val model: WatchlistEditContract
        get() = modelLazy.value

    /**
     * Reading rateSource is what first builds watchlistPreferences, and later reads return that
     * same object.
     */
    override val rateSource: WatchlistSortingController get() = watchlistPreferences
}
