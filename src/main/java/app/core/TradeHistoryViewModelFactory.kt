/*
 * Lets ViewModelProvider obtain the trade history view model. create ignores the requested class
 * and always builds a TradeHistoryViewModelImpl over a data source on the stored client. It also
 * passes a lambda that reads events.flow each time it is called.
 */
package app.core

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModelImpl

/**
 * Builds the trade history screen's view model, as the Hilt graph's provider did
 * (ApplicationComponent, not generated here): its repository reads the trade history feed of the
 * session's client, its dispatcher gives the authorized scope's trading events.
 */
class TradeHistoryViewModelFactory(
    private val client: PipestoneClient,
    private val events: EventsObservables
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        TradeHistoryViewModelImpl(TradeHistoryDataSource(client)) { events.flow } as T
}
