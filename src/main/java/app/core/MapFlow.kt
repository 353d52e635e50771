/*
 * Applies the mapper afresh for each subscriber. Since RxJava rejects null from map, the mapper
 * must return an RxOptional, and a throw ends the stream with onError.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.functions.Function

/**
 * Maps every emission of the source to an optional value; see [requireValues] to keep only the
 * present ones.
 */
class MapFlow<T, R>(
    private val source: Observable<T>,
    private val mapper: Function<T, RxOptional<R>>
) : Observable<RxOptional<R>>() {
    override fun subscribeActual(observer: Observer<in RxOptional<R>>) {
        source.map(mapper).subscribe(observer)
    }
}
