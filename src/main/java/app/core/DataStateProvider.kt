/*
 * Publishes LossProfitState values as an Observable for subscribers.
 */
package app.core

import io.reactivex.Observable

interface DataStateProvider {

    val dataState: Observable<LossProfitState>
}
