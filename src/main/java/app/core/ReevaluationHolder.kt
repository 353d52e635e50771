/*
 * Keeps a query subject seeded from the session's saved display currency and exposes the
 * re-evaluation results as one shared stream. update writes the new currency to the session
 * settings first and then pushes it into the subject, which drives a new result.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

class ReevaluationHolder(reevaluationApi: ReevaluationApi, sessionProvider: () -> QuoteStreams?) {
    val sessionProvider: () -> QuoteStreams?
    val searchQuery: BehaviorSubject<String>
    val results: Observable<ReevaluationState>

    init {
        this.sessionProvider = sessionProvider
        // A missing session, a missing setting or a blank code leaves the subject without a
        // starting value, so results wait for the first update.
        val initialQuery = sessionProvider.invoke()?.selectedDisplayCurrencyCode()?.get()?.takeIf { !it.isBlank() }
        searchQuery = if (initialQuery != null) BehaviorSubject.createDefault(initialQuery) else BehaviorSubject.create()
        // replay(1).refCount() shares one upstream subscription while anyone listens and gives
        // late subscribers the latest state. The upstream subscription is disposed when the last
        // subscriber leaves.
        results = reevaluationApi.reevaluate(searchQuery).replay(1).refCount()
    }

    /**
     * Keeps the chosen display currency in the session's settings and asks for the accounts
     * re-evaluated in it.
     */
    fun update(currencyCode: String, currencyDescription: String) {
        sessionProvider.invoke()?.selectedDisplayCurrencyCode()?.set(currencyCode)
        searchQuery.onNext(currencyCode)
    }
}
