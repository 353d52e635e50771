package app.core

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable

/**
 * Keeps the latest order list from the source for later subscribers until disposed.
 */
class OrderListHolder(val source: OrderListSource) : OrderListState {
  val disposables = CompositeSubscriptions(0)
  val orderListState: BehaviorSubject<List<OrderItem>> = BehaviorSubject.create()

  init {
    // The subscription starts at construction, so the order list is collected even before anyone
    // observes.
    disposables.add(source.orderList().subscribe { orderListState.onNext(it) })
  }

  override fun dispose() {
    disposables.dispose()
  }

  override fun isDisposed(): Boolean {
    return disposables.isDisposed()
  }

  override fun orderList(): Observable<List<OrderItem>> {
    return orderListState
  }

}
