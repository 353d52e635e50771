/*
 * Turns each openInstrumentDetails call into a Query state pushed to subscribers of state; the
 * PublishSubject replays nothing, so a later subscriber misses earlier queries.
 */
package app.core

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class ActionStateStore : SearchModel {

    private val subject: PublishSubject<SearchModel.SearchState> = PublishSubject.create()

    override val state: Observable<SearchModel.SearchState> = subject

    override fun openInstrumentDetails(symbol: String) {
        subject.onNext(SearchModel.SearchState.Query(symbol))
    }
}
