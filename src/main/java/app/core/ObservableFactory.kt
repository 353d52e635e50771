package app.core

import io.reactivex.internal.operators.observable.ObservableCreate

object ObservableFactory {

    /**
     * Each subscription builds a new listener over the same callback and request stream.
     */
    fun <Req, Resp> create(
        callback: RequestCallback<Req, Resp>,
        requests: Observable2<Req>
    ): Observable2<Resp> = ObservableCreate(MultiActionListener(callback, requests))
}
