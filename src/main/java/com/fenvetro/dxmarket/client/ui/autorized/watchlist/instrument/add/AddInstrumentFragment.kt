/*
 * Fragment for the add-instrument step that shows the session's messages while started and submits
 * the pending selection when stopped. The message subscription is held in compositeDisposable and
 * cleared in onStop before account is read, so no further messages reach the fragment after it
 * stops.
 */
package com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.add

import android.os.Bundle
import android.view.View
import io.reactivex.disposables.CompositeDisposable
import app.core.TradingSession
import app.core.hideBottomNavigation
import app.core.ifNotEmpty
import app.core.showMessage
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentFragment
import io.reactivex.internal.functions.Functions

class AddInstrumentFragment(exchange: TradingSession):
    BaseSearchInstrumentFragment(exchange) {

    private val tradingSession = exchange
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onStart() {
        super.onStart()
        // Each message passes through ifNotEmpty before showMessage, and stream errors go to the
        // library's missing-error handler.
        compositeDisposable.add(
            tradingSession.messages
            .map { message -> message.ifNotEmpty() }
            .subscribe(this::showMessage, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
        )
    }

    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()
        // Reading account here clears the search and the selection is submitted.
        tradingSession.account.subscribe()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hideBottomNavigation()
    }
}
