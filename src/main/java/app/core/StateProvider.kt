/*
 * Declares a source of title content, delivered as an Observable stream.
 */
package app.core

import io.reactivex.Observable

interface StateProvider {
    val state: Observable<TitleContent>
}
