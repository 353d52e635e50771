/*
 * Describes a screen's observable items, loading flag and title, with filter and sort sources and
 * refresh and clear actions.
 */
package app.core

import io.reactivex.Observable

interface ScreenModel {

    val items: Observable<IndicationState>
    val isLoading: Observable<Boolean>
    val title: Observable<String>
    val filter: ValueProvider<*>
    val sort: VerificationSource

    fun refresh()
    fun clear()
}
