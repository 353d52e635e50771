/*
 * Wraps a BehaviorSubject behind a Consumer. value exposes it only as an Observable, so callers
 * subscribe but cannot emit. Having no initial value, subscribers wait for the first accept.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

/**
 * Keeps the position the user last picked (to close it) and replays it to each new subscriber.
 */
class SelectedPositionRelay<T : Any> : Consumer<T> {

    private val selected = BehaviorSubject.create<T>()

    val value: Observable<T> get() = selected

    override fun accept(position: T) {
        selected.onNext(position)
    }
}
