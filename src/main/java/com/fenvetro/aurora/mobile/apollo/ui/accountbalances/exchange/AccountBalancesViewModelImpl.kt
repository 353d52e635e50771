package com.fenvetro.aurora.mobile.apollo.ui.accountbalances.exchange

import androidx.lifecycle.ViewModel
import app.core.AccountBalancesState
import app.core.DataSource
import app.core.MutableStream
import app.core.Stream
import app.core.Streams
import io.reactivex.disposables.CompositeDisposable

class AccountBalancesViewModelImpl(private val dependencies: DataSource) : ViewModel() {

    var counter: Int = 0

    private val state: MutableStream<AccountBalancesState> =
        Streams.mutableOf(AccountBalancesState.Initial)
    /**
     * Exposed only as a read-only stream so that views can observe the state without being able to
     * emit into it.
     */
    val stateObservable: Stream<AccountBalancesState> = state

    private val disposables: CompositeDisposable = CompositeDisposable()

    val searchQuery: MutableStream<String> = Streams.mutableOf("")

    /**
     * Disposing the bag when the view model is cleared ends every subscription that was added to
     * it, so none outlive the view model.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
