/*
 * Holds the objects shared by one edit-watchlist flow. It forwards three provider interfaces to
 * the matching fields of InitialData. Each model or exchange is built lazily, once, on first read,
 * so every reader of these values shares the same instance.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit

import app.core.AddInstrumentModel
import app.core.DataSourceProvider
import app.core.DefaultStateHolder
import app.core.EditWatchlistModel
import app.core.InstrumentSearch
import app.core.PendingChangesBuffer
import app.core.SearchInstrumentViewModel
import app.core.SourceProvider
import app.core.WatchlistEditor2
import app.core.WatchlistRowProvider
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add.AddInstrumentExchangeImpl

class EditWatchlistFlowScope(
    initialData: InitialData,
    editMode: EditMode,
) : WatchlistRowProvider by initialData.hasWatchlistModel,
    DataSourceProvider by initialData.hasWatchlistModelActions,
    SourceProvider by initialData.hasSearchObservables {

    data class InitialData(
        val hasWatchlistModel: WatchlistRowProvider,
        val hasSearchObservables: SourceProvider,
        val hasWatchlistModelActions: DataSourceProvider
    )

    val editWatchlistExchange: Lazy<WatchlistEditor2> = lazy {
        /**
         * The bound reference model.value::openAddInstruments reads model.value when this exchange
         * is built, which creates the state holder if it does not exist yet.
         */
        WatchlistEditor2(
            watchlistModel,
            editMode,
            model.value::openAddInstruments,
            dataSource,
            {}
        )
    }
    val model: Lazy<EditWatchlistModel> = lazy { DefaultStateHolder() }
    val addInstrumentModel: Lazy<AddInstrumentModel> = lazy { PendingChangesBuffer(watchlistModel) }

    val searchInstrumentModel: Lazy<InstrumentSearch> = lazy { SearchInstrumentViewModel(provide()) }

    /**
     * Reading this forces searchInstrumentModel and addInstrumentModel, so selections made on the
     * add screen land in the same buffer that addInstrumentModel exposes.
     */
    val addInstrumentExchange: Lazy<AddInstrumentExchangeImpl> = lazy {
        AddInstrumentExchangeImpl(
            watchlistModel.getWatchlists(),
            searchInstrumentModel.value,
            addInstrumentModel.value
        )
    }
}
