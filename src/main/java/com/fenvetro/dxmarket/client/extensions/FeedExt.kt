/*
 * Extensions that expose assemblers and action factories as RxJava streams. The non-lazy forms
 * wrap the receiver in a lambda and delegate to the lazy forms, which pass that supplier to
 * FeedEventSource inside ObservableCreate, so the source is built for each subscriber.
 * asDataObservableLazy then drops every event that is not a feed response and unwraps the payload
 * of the rest.
 */
package com.fenvetro.dxmarket.client.extensions

import app.core.ActionFactory
import app.core.AssemblerBase
import app.core.FeedEventSource
import app.core.PerformAsAdapter
import app.core.RequestResult
import app.core.ResponseMapper2
import app.core.ScreenEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.internal.operators.single.SingleCreate

fun <X, Y> AssemblerBase<X, Y>.asDataObservable(): Observable<Y> = { this }.asDataObservableLazy()

fun <X, Y> (() -> AssemblerBase<X, Y>).asDataObservableLazy(): Observable<Y> =
    asObservable()
        .filter(ResponseMapper2.MODE_FILTER_IS_FEED_RESPONSE)
        .map(ResponseMapper2.MODE_MAP_FEED_RESPONSE as Function<ScreenEvent<Y>, Y>)

fun <X, Y> AssemblerBase<X, Y>.asObservable(): Observable<ScreenEvent<Y>> = { this }.asObservable()

fun <X, Y> (() -> AssemblerBase<X, Y>).asObservable(): Observable<ScreenEvent<Y>> =
    ObservableCreate(FeedEventSource(this))

/**
 * Both observe forms wrap the same adapter and differ only in stream type and in the third
 * argument passed to it.
 */
fun <X, Y> ActionFactory<X, Y>.observeValue(value: X): Observable<RequestResult<X, Y>> =
    ObservableCreate(PerformAsAdapter(this, value, 0))

fun <X, Y> ActionFactory<X, Y>.observeValueSingle(value: X): Single<RequestResult<X, Y>> = SingleCreate(PerformAsAdapter(this, value, 1))
