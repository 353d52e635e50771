/*
 * Supplies an observable order list and lets OrderBatch listeners register and unregister.
 */
package app.core

import io.reactivex.Observable

interface OrderEventSource  {
  fun getOrderList(): Observable<List<NetOrderListItemState>>
  fun addOrderListener(listener: OrderBatch)
  fun removeOrderListener(listener: OrderBatch)

}
