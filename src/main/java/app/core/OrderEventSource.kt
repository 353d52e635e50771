package app.core

/**
 * Order list stream plus listener registration.
 */
interface OrderEventSource  {
  fun getOrderList(): EventStream<List<OrderEvent>>
  fun addOrderListener(listener: OrderListener)
  fun removeOrderListener(listener: OrderListener)

}
