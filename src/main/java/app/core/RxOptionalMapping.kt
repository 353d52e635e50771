package app.core

import io.reactivex.Observable

/**
 * Maps each item to an optional and passes on only the present values.
 */
fun <T, R> Observable<T>.mapOptional(mapper: (T) -> RxOptional<R>): Observable<R> =
    map(mapper).filter { it.hasValue }.map { it.value!! }
