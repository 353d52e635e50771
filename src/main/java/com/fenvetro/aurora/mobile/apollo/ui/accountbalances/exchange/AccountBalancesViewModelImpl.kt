/*
 * Holds the account balances screen's state in Rx subjects, starting at
 * AccountBalancesState.Initial with an empty search query, and disposes every subscription added
 * to compositeDisposable when the ViewModel is cleared.
 */
package com.fenvetro.aurora.mobile.apollo.ui.accountbalances.exchange

import androidx.lifecycle.ViewModel
import app.core.AccountBalancesState
import app.core.AuroraDataSource
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class AccountBalancesViewModelImpl(val repository: AuroraDataSource) : ViewModel() {

    var counter: Int = 0

    /** The balances request is for the account the screen was opened with. */
    val params: Int
        get() = counter

    /**
     * A BehaviorSubject replays its latest value, so a subscriber that attaches late still
     * receives Initial or the last emitted state at once.
     */
    val state: BehaviorSubject<AccountBalancesState> =
        BehaviorSubject.createDefault(AccountBalancesState.Initial)
    val stateObservable: Observable<AccountBalancesState> = state

    val compositeDisposable: CompositeDisposable = CompositeDisposable()

    val searchQuery: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    override fun onCleared() {
        super.onCleared()
        // A disposed CompositeDisposable also disposes anything added to it afterwards, so this
        // must stay the ViewModel's final step.
        compositeDisposable.dispose()
    }
}
