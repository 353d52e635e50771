/*
 * Holds an edit-watchlist state that starts as Initial and becomes Reset when openAddInstruments
 * is called; the BehaviorSubject gives each new subscriber the current state at once.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class DefaultStateHolder : EditWatchlistModel {
    private val stateSubject = BehaviorSubject.createDefault<EditWatchlistModel.HolderState>(EditWatchlistModel.HolderState.Initial)

    override fun openAddInstruments() {
        stateSubject.onNext(EditWatchlistModel.HolderState.Reset)
    }

    override fun getState(): Observable<EditWatchlistModel.HolderState> {
        return stateSubject
    }
}
