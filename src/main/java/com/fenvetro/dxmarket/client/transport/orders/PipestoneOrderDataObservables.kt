/*
 * Exposes the client's order feeds as Rx observables. aggregatedOrders and orders each pass a
 * getFeed lambda to asDataObservableLazy and then map the response through a ResponseMapper
 * function. ordersLoaded reads the same aggregated-orders request through asObservable and reduces
 * each ScreenEvent to a Boolean with feedSuccessFilter. The class holds no state beyond the
 * client.
 */
package com.fenvetro.dxmarket.client.transport.orders

import app.core.AggregatedOrder
import app.core.ApiRequests
import app.core.OrderData
import app.core.OrderDataObservables
import app.core.PipestoneClient
import app.core.ResponseMapper
import app.core.ScreenEvent
import com.fenvetro.dxmarket.client.extensions.asDataObservableLazy
import com.fenvetro.dxmarket.client.extensions.asObservable
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import io.reactivex.Observable
import io.reactivex.functions.Function

class PipestoneOrderDataObservables(private val client: PipestoneClient): OrderDataObservables {

    companion object {
        @JvmField
        val DEFAULT_ORDER_FILTER: (OrderTO) -> Boolean = DefaultOrderFilterLambda
    }

    override fun aggregatedOrders(): Observable<List<AggregatedOrder>> {
        return { client.getFeed(ApiRequests.aggregatedOrders) }.asDataObservableLazy().map(ResponseMapper.aggregatedOrdersMapper as Function<AggregatedOrdersResponseTO, List<AggregatedOrder>>)
    }

    override fun orders(): Observable<List<OrderData>> {
        return { client.getFeed(ApiRequests.orders) }.asDataObservableLazy().map(ResponseMapper.ordersMapper as Function<OrderResponseTO, List<OrderData>>)
    }

    override fun ordersLoaded(): Observable<Boolean> {
        // Uses asObservable rather than the data variant, so the mapper receives the whole
        // ScreenEvent and can report whether the feed succeeded.
        return { client.getFeed(ApiRequests.aggregatedOrders) }.asObservable().map(ResponseMapper.feedSuccessFilter as Function<ScreenEvent<AggregatedOrdersResponseTO>, Boolean>)
    }

}
