/*
 * Single shared predicate, usable wherever a one-argument Boolean function is expected, for
 * example when filtering a list of orders down to active ones.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart

import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import kotlin.jvm.internal.Lambda

/**
 * Accepts orders whose status is executing, pending or working.
 */
internal object ActiveOrderFilter : Lambda<Boolean>(1), Function1<Any?, Boolean> {
    override fun invoke(order: Any?): Boolean {
        // Any argument that is not an OrderTO makes this cast throw ClassCastException.
        order as OrderTO
        return order.status == OrderStatusEnum.EXECUTING || order.status == OrderStatusEnum.PENDING || order.status == OrderStatusEnum.WORKING
    }
}
