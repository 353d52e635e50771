/*
 * Relays the user-info stream of a UserInfoStore into a BehaviorSubject, so each positions()
 * subscriber gets the latest list at once. Disposing drops that relay subscription.
 */
package app.core

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

class OrderListHolder(val source: UserInfoStore) : PositionsSource {
  val disposables = CompositeDisposable()
  @JvmField
  val orderListState: BehaviorSubject<List<MenuItem>> = BehaviorSubject.create()

  init {
    disposables.add(source.userInfo.subscribe { orderListState.onNext(it) })
  }

  override fun dispose() {
    disposables.dispose()
  }

  override fun isDisposed(): Boolean {
    return disposables.isDisposed()
  }

  override fun positions(): Observable<List<MenuItem>> {
    return orderListState
  }

}
