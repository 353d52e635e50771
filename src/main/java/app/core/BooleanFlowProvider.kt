/*
 * Declares a single method that exposes a stream of booleans as an RxJava Observable.
 */
package app.core

import io.reactivex.Observable

interface BooleanFlowProvider {
    fun getBooleanFlow(): Observable<Boolean>
}
