/*
 * Declares a cancellable indication with an observable title, state and value provider.
 */
package app.core

import io.reactivex.Observable

interface IndicationModel {
    val title: Observable<String>

    fun valueProvider(): ValueProvider<*>

    fun state(): Observable<IndicationState>

    fun cancel(): Boolean
}
