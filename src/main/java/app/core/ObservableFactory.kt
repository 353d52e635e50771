/*
 * Wraps a MultiActionListener, built from the registry and the request stream, in RxJava's
 * ObservableCreate and casts it unchecked to Observable<Resp>.
 */
package app.core

import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.Observable

object ObservableFactory {

    fun <Req, Resp> create(
        callback: ListenerRegistry,
        requests: Observable<Req>
    ): Observable<Resp> = ObservableCreate(MultiActionListener(callback, requests)) as Observable<Resp>
}
