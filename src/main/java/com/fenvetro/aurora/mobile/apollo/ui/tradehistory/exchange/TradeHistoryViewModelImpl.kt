/*
 * Keeps the trade history screen's state in a BehaviorSubject that always holds a value. It starts
 * from the default State, with no rows and LOADING. The expand toggles rebuild the row list
 * through update, which reads the current value and publishes a changed copy, so each emission is
 * a whole new State. mutablePeriod starts at the thirty days before construction. disposables is
 * disposed when the view model is cleared.
 */
package com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange

import androidx.lifecycle.ViewModel
import app.core.TradeHistoryDataSource
import app.core.TradeHistoryPeriod
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModel.State
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModel.TradeHistoryItem
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Date
import java.util.concurrent.TimeUnit

class TradeHistoryViewModelImpl(
    val repository: TradeHistoryDataSource,
    val dispatcher: TradeHistoryViewModel.Dispatcher
) : ViewModel(), TradeHistoryViewModel {

    val disposables = CompositeDisposable()

    val state: BehaviorSubject<State> = BehaviorSubject.createDefault(State())

    /** The period asked for; it starts as the last month up to now. */
    val mutablePeriod: BehaviorSubject<TradeHistoryPeriod> = BehaviorSubject.createDefault(lastMonth(Date()))

    /** The revision the screen was opened with (the menu passes the selected account's index). */
    var revision: Int = 0

    override fun toggleExpand(item: TradeHistoryItem) {
        // Rows match by id, so a passed-in row with a stale isExpanded flag still flips the stored
        // row.
        update { it.map { row -> if (row.id == item.id) row.copy(isExpanded = !row.isExpanded) else row } }
    }

    /** Expands every row when none is expanded, else collapses them all. */
    override fun toggleExpandAll() {
        // The target is computed once, before update, so every row gets the same value. With no
        // rows it is true and the list stays empty.
        val expand = state.value!!.items.none { it.isExpanded }
        update { it.map { row -> row.copy(isExpanded = expand) } }
    }

    private fun update(change: (List<TradeHistoryItem>) -> List<TradeHistoryItem>) {
        // The non-null assertion relies on createDefault: the subject never lacks a value.
        val current = state.value!!
        state.onNext(current.copy(items = change(current.items)))
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    companion object {
        /**
         * Thirty fixed days of 86,400,000 ms each, so the start keeps now's clock time thirty days
         * back, whatever the month's length.
         */
        fun lastMonth(now: Date) = TradeHistoryPeriod(Date(now.time - TimeUnit.DAYS.toMillis(30)), now)
    }
}
