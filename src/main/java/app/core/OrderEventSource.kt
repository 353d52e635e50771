package app.core

import io.reactivex.Observable

/**
 * Order list stream plus listener registration.
 */
interface OrderEventSource  {
  fun getOrderList(): Observable<List<OrderEvent>>
  fun addOrderListener(listener: OrderListener)
  fun removeOrderListener(listener: OrderListener)

}
